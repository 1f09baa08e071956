/*
 * Shows a label above a combo box of the given names; getResult wraps the selected name in a
 * one-element Vector.
 */
package poker.jni.layout;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Asks for one of the given layouts, returns a Vector with one String element (the layout).
 * Only builds the panel; LayoutChooserDialog shows it.
 */
public class OpenLayoutDialog
	extends ChoicePanel
{
	JComboBox layoutBox;

	public OpenLayoutDialog(Vector names)
	{
		this(names, "Select a layout to open");
	}

	/**
	 * Lets a subclass supply its own prompt.
	 */
	protected OpenLayoutDialog(Vector names, String text)
	{
		setLayout(new GridLayout(2, 1, 2, 2));

		layoutBox = new JComboBox(names);
		add(new JLabel(text));
		add(layoutBox);
	}

	public Vector getResult()
	{
		String layout = (String) layoutBox.getSelectedItem();
		// No selection, as with an empty names Vector, gives null.
		if (layout == null)
		{
			return null;
		}
		Vector v = new Vector();
		v.add(layout);
		return v;
	}
}
