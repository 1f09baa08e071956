/*
 * Computes the top-left point that centers a window over its parent, or over the screen when the
 * parent is null; a null child gives null.
 */
package poker.jni.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

/*
 *	Class with utility functions for windows
 */

public class WindowUtils
{
	public static Point centerOver(Component parent, Component child)
	{
		if (child == null)
			return null;

		Dimension childSize = child.getPreferredSize();
		int childWidth = 0, childHeight = 0;
		Point par    = null;
		int parentWidth = 0, parentHeight = 0;

		if (parent == null)
		{
			Dimension parentSize = Toolkit.getDefaultToolkit().getScreenSize();
			par = new Point(0, 0);
			parentWidth = (int) parentSize.getWidth();
			parentHeight = (int) parentSize.getHeight();
		}
		else
		{
			Dimension parentSize = parent.getSize();
			par = parent.getLocation();
			parentWidth = (int) parentSize.getWidth();
			parentHeight = (int) parentSize.getHeight();
		}

		childWidth = (int) childSize.getWidth();
		childHeight = (int) childSize.getHeight();
		// Example: a parent 800x600 at (100,50) and a child 400x300 give offsets 200 and 150, so
		// the point is (300,200). A child larger than the parent gets offset 0 and lines up with
		// the parent's corner.
		int offsetWidth = parentWidth - childWidth;
		offsetWidth /= 2;
		if (offsetWidth < 0)
			offsetWidth = 0;
		int offsetHeight = parentHeight - childHeight;
		offsetHeight /= 2;
		if (offsetHeight < 0)
			offsetHeight = 0;

		Point newLoc = new Point(((int) par.getX() + offsetWidth), ((int) par.getY() + offsetHeight));

		return newLoc;
	}
}
