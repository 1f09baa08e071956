package poker.jni.layout;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;

/*
 * Asks for a name for the layout, returns a Vector with one String element (the name)
 */

public class NameLayoutPanel
	extends ChoicePanel
{
	JTextField nameField;

	// preSelected (if any) is shown selected in the name field
	public NameLayoutPanel(String preSelected)
	{
		setLayout(new GridLayout(2, 1, 2, 2));

		JLabel label;

		label = new JLabel("Select a name for the layout");
		add(label);

		nameField = new JTextField(20);
		add(nameField);

		if (preSelected != null)
		{
			nameField.setText(preSelected);
			// The given name is shown selected, so typing replaces it.
			nameField.select(0, preSelected.length());
		}
	}

	public Vector getResult()
	{
		String name = nameField.getText();
		// An empty name makes the chooser return null, the same as cancel. Whitespace-only names
		// pass through unchanged.
		if (name == null || name.equals(""))
		{
			return null;
		}
		Vector v = new Vector();
		v.add(name);
		return v;
	}
}
