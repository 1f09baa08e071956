/*
 * Base of the choice panels; each subclass builds its own fields and answers getResult from them.
 */
package poker.jni.layout;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * A panel shown by LayoutChooserDialog; getResult gives the choice as a Vector, or null when
 * there is none.
 */
public abstract class ChoicePanel extends JPanel {

	public abstract Vector getResult();
}
