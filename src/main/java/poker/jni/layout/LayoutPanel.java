/*
 * Builds the editor from a stored or current layout, then turns button clicks into edits of its
 * LayoutModel. The available list is read from the layouts file under "ALL"; the chosen list is
 * the model itself, so Add and Remove show at once. saveLayout snapshots the model, writes it
 * through LayoutStore and hands the same entries to the preferences frame.
 */
package poker.jni.layout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import poker.PreferencesFrame;
import poker.TableWindow;

/**
 * Edits one HUD layout: the chosen entries (a LayoutModel in a list), the available statistics
 * (the layout "ALL") with Add and Remove, a Preview of the HUD rows and, when opened from the
 * layout dialog, its Options.
 */
public class LayoutPanel extends JPanel implements ActionListener {

	/**
	 * Reserved layout name whose entries fill the available list; if the file lacks it,
	 * loadLayouts falls back to "<DEFAULT>", so those entries are offered instead.
	 */
	static final String ALL_LAYOUT = "ALL";

	LayoutModel model;
	private LayoutDialog dialog;
	JList availableList;
	JList layoutList;
	private JButton addButton = new JButton("Add >>");
	private JButton removeButton = new JButton("<< Remove");
	private JButton previewButton = new JButton("Preview");
	private JButton optionsButton = new JButton("Options...");

	/**
	 * The stored layout of that name (from New, the template).
	 */
	public LayoutPanel(String key, String name, LayoutDialog dialog) {
		this.dialog = dialog;
		buildUi(key, LayoutStore.loadLayouts(key, name));
	}

	/**
	 * The layout the table's preferences show.
	 */
	public LayoutPanel(String key, TableWindow tableWindow) {
		// Leaves dialog null, so buildUi never adds the Options button to this panel.
		buildUi(key, tableWindow.getToolbarView().getLayouts());
	}

	private void buildUi(String key, Vector entries) {
		model = new LayoutModel(entries);
		layoutList = new JList(model);
		availableList = new JList(LayoutStore.loadLayouts(key, ALL_LAYOUT));

		JPanel buttonPanel = new JPanel(new GridLayout(2, 1, 5, 5));
		buttonPanel.add(addButton);
		buttonPanel.add(removeButton);
		// Caps the button grid at its preferred size so the vertical BoxLayout does not stretch
		// the buttons; the glue above and below centres them.
		buttonPanel.setMaximumSize(buttonPanel.getPreferredSize());
		JPanel middlePanel = new JPanel();
		middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.Y_AXIS));
		middlePanel.add(Box.createVerticalGlue());
		middlePanel.add(buttonPanel);
		middlePanel.add(Box.createVerticalGlue());

		JPanel listPanel = new JPanel();
		listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.X_AXIS));
		listPanel.add(scroll(availableList, "Available statistics"));
		listPanel.add(Box.createHorizontalStrut(10));
		listPanel.add(middlePanel);
		listPanel.add(Box.createHorizontalStrut(10));
		listPanel.add(scroll(layoutList, "Layout"));

		JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		southPanel.add(previewButton);
		if (dialog != null) {
			southPanel.add(optionsButton);
		}

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(listPanel, BorderLayout.CENTER);
		add(southPanel, BorderLayout.SOUTH);

		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		previewButton.addActionListener(this);
		optionsButton.addActionListener(this);
	}

	private JScrollPane scroll(JList list, String title) {
		JScrollPane pane = new JScrollPane(list);
		pane.setBorder(BorderFactory.createTitledBorder(title));
		pane.setPreferredSize(new Dimension(220, 400));
		return pane;
	}

	/**
	 * Add copies the selected statistics that the layout lacks to its end; Remove drops the
	 * selected entries.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == addButton) {
			int[] selected = availableList.getSelectedIndices();
			for (int i = 0; i < selected.length; i++) {
				// Copies by text into a new LayoutEntry, so the layout never shares an entry
				// object with the available list.
				String text = ((LayoutEntry) availableList.getModel().getElementAt(selected[i])).getDisplayText();
				// Checked against the model as it grows, so a text that appears twice in the
				// available list is still added only once.
				if (!contains(text)) {
					model.addElement(new LayoutEntry(text));
				}
			}
		} else if (e.getSource() == removeButton) {
			int[] selected = layoutList.getSelectedIndices();
			// Removes from the highest selected index down, since JList returns indices in
			// ascending order; with [1, 3], removing 1 first would shift the entry at 3 to 2 and
			// drop the wrong one.
			for (int i = selected.length - 1; i >= 0; i--) {
				model.remove(selected[i]);
			}
		} else if (e.getSource() == previewButton) {
			new LivePreviewDialog(model);
		} else if (e.getSource() == optionsButton) {
			dialog.showPreferences();
		}
	}

	private boolean contains(String text) {
		for (int i = 0; i < model.getSize(); i++) {
			if (((LayoutEntry) model.getElementAt(i)).getDisplayText().equals(text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Stores the entries under the name and makes them the tracker's HUD layout (in memory; the
	 * preferences' own Save writes HUD.conf).
	 */
	public void saveLayout(String key, String name, PreferencesFrame tracker) {
		// Refreshes the snapshot first; without it getEntries would still return the entries from
		// construction, not the user's edits.
		model.reload();
		LayoutStore.saveLayout(key, name, model.getEntries());
		tracker.setHudLayoutName(name);
		tracker.setLayouts(model.getEntries());
	}
}
