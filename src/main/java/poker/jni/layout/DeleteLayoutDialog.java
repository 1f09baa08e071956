/*
 * Reuses the layout combo box of OpenLayoutDialog with a delete prompt; only the label text
 * differs.
 */
package poker.jni.layout;

import java.util.Vector;

/**
 * Asks for the layout to delete, returns a Vector with one String element (the layout)
 */
public class DeleteLayoutDialog
	extends OpenLayoutDialog
{
	public DeleteLayoutDialog(Vector names)
	{
		super(names, "Select a layout to delete");
	}
}
