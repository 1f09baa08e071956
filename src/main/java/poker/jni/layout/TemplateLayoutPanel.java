package poker.jni.layout;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/*
 * Asks for a layout to use as template, returns a Vector with one String element (the layout)
 */

public class TemplateLayoutPanel
	extends ChoicePanel
{
	JComboBox layoutBox;

	// args holds the names of the existing layouts
	public TemplateLayoutPanel(Vector args)
	{
		setLayout(new GridLayout(2, 1, 2, 2));

		layoutBox = new JComboBox();
		// The first entry is skipped
		for (int i = 1; i < args.size(); i++)
		{
			layoutBox.addItem(args.elementAt(i));
		}

		JLabel label;

		label = new JLabel("Select a layout to use as template");
		add(label);
		add(layoutBox);
	}

	/**
	 * Returns null when nothing is selected, which the chooser treats like cancel.
	 */
	public Vector getResult()
	{
		// Cast is safe since layoutBox only contains Strings.
		String layout = (String) layoutBox.getSelectedItem();
		if (layout == null)
		{
			return null;
		}
		Vector v = new Vector();
		v.add(layout);
		return v;
	}
}
