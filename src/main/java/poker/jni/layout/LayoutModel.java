/*
 * Holds two views of the layout: the list elements, changed live by the editor, and a snapshot
 * Vector that only reload() refreshes.
 */
package poker.jni.layout;

import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * The entries (LayoutEntry) of the layout being edited. It is the model of the editor's list,
 * so Add and Remove land in it; reload() takes the list's current entries, which getEntries()
 * then returns to the preview and the save.
 */
public class LayoutModel extends DefaultListModel {

	private Vector entries = new Vector();

	public LayoutModel(Vector layoutEntries) {
		for (int i = 0; i < layoutEntries.size(); i++) {
			addElement(layoutEntries.elementAt(i));
		}
		reload();
	}

	public void reload() {
		Vector current = new Vector();
		for (int i = 0; i < getSize(); i++) {
			current.add(getElementAt(i));
		}
		// A fresh Vector each time, so a snapshot handed out earlier is not changed by later
		// edits.
		entries = current;
	}

	public Vector getEntries() {
		return entries;
	}
}
