/*
 * Wraps StatsTable for the overview tab, adding a tooltip header and a right-click menu. A menu
 * choice opens a progress display and starts a background task. The task calls reload, which
 * clears the selection unless the row is kept and then calls reloadStats; the task's finished
 * closes the display. A popup trigger first selects the row under the pointer, so the kept row is
 * the one clicked.
 */
package poker.stats2;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import com.pelnorio.task.BackgroundTask;
import com.pelnorio.task.progress.ProgressDisplay;

import poker.app.PokerApp;

/**
 * The ring overview as the overview tab shows it: StatsTable with the full column names as
 * header tooltips and a popup menu that reloads it in the background, from the first row or
 * keeping the selected one.
 */
public class StatsView extends StatsTable implements ActionListener {

	private final PokerApp app;
	/**
	 * One menu serves the whole table; PopupListener shows it at the pointer.
	 */
	private final JPopupMenu popupMenu = new JPopupMenu();

	public StatsView(PokerApp app) {
		super(app);
		this.app = app;
		JMenuItem reload = new JMenuItem("Refresh");
		// actionPerformed tests these commands, and any command other than "keep" does a plain
		// reload.
		reload.setActionCommand("reload");
		reload.addActionListener(this);
		popupMenu.add(reload);
		JMenuItem keep = new JMenuItem("Refresh, keeping the selected row");
		keep.setActionCommand("keep");
		keep.addActionListener(this);
		popupMenu.add(keep);
		// The listener sits on the table body, not the header, so the menu opens over rows.
		addMouseListener(new PopupListener(this));
	}

	protected JTableHeader createDefaultTableHeader() {
		return new ToolTipHeader(this, columnModel);
	}

	public void actionPerformed(ActionEvent event) {
		// The display is shown before the task starts and is closed by the task's finished.
		ProgressDisplay progress = new ProgressDisplay(app.getMainWindow(), "Loading statistics...");
		progress.setVisible(true);
		if ("keep".equals(event.getActionCommand())) {
			new KeepRowReloadTask(this, progress).start();
		} else {
			new ReloadTask(this, progress).start();
		}
	}

	/**
	 * Lets the popup listener name this view as the source of the simulated press.
	 */
	public Component getTable() {
		return this;
	}

	/**
	 * Reloads the overview; without keep the first row is selected again.
	 */
	static void reload(StatsView view, boolean keep) {
		if (!keep) {
			// Clearing first leaves no old selection for reloadStats to keep.
			view.clearSelection();
		}
		view.reloadStats(keep);
	}

	/**
	 * Header for the view's table whose tooltip text depends on the column under the pointer.
	 */
	static final class ToolTipHeader extends JTableHeader {
		final StatsView owner;

		ToolTipHeader(StatsView view, TableColumnModel model) {
			super(model);
			this.owner = view;
		}

		public String getToolTipText(MouseEvent event) {
			Point point = event.getPoint();
			int columnIndex = this.columnModel.getColumnIndexAtX(point.x);
			// -1 means the pointer is past the last column, and null shows no tooltip.
			if(columnIndex == -1) {
				return null;
			}
			// The view index is mapped to the model index, so a dragged column keeps its own tooltip.
			int modelIndex = this.columnModel.getColumn(columnIndex).getModelIndex();
			// columnToolTips needs one entry for each model column, or this line throws.
			return this.owner.columnToolTips[modelIndex];
		}
	}

	static final class PopupListener extends MouseAdapter {
		final StatsView owner;

		PopupListener(StatsView view) {
			this.owner = view;
		}

		/**
		 * isPopupTrigger is true on press on some platforms and on release on others, so both handlers
		 * check it.
		 */
		public void mousePressed(MouseEvent event) {
			// The event's source is the table, but it goes to the view.
			if(event.isPopupTrigger()) {
				// simulate a left-button press at the pointer before showing the popup menu
				this.owner.dispatchEvent(new MouseEvent(this.owner.getTable(), MouseEvent.MOUSE_PRESSED, event.getWhen(), MouseEvent.BUTTON1_MASK, event.getX(), event.getY(), event.getClickCount(), false));
				// The simulated press selects the row under the pointer, as a left press would.
				// "Refresh, keeping the selected row" therefore keeps the clicked row.
				this.owner.popupMenu.show(event.getComponent(), event.getX(), event.getY());
			}

		}

		public void mouseReleased(MouseEvent event) {
			if(event.isPopupTrigger()) {
				// simulate a left-button press at the pointer before showing the popup menu
				this.owner.dispatchEvent(new MouseEvent(this.owner.getTable(), MouseEvent.MOUSE_PRESSED, event.getWhen(), MouseEvent.BUTTON1_MASK, event.getX(), event.getY(), event.getClickCount(), false));
				this.owner.popupMenu.show(event.getComponent(), event.getX(), event.getY());
			}

		}
	}

	static final class ReloadTask extends BackgroundTask {
		final StatsView owner;
		private final ProgressDisplay progress;

		ReloadTask(StatsView view, ProgressDisplay progress) {
			this.owner = view;
			this.progress = progress;
		}

		/**
		 * Calls reload on the owner with false. KeepRowReloadTask is the same but passes true.
		 */
		public Object construct() {
			StatsView.reload(this.owner, false);
			return null;
		}

		public void finished() {
			// A null progress display is allowed.
			if(this.progress != null) {
				this.progress.done();
			}

		}
	}

	static final class KeepRowReloadTask extends BackgroundTask {
		final StatsView owner;
		private final ProgressDisplay progress;

		KeepRowReloadTask(StatsView view, ProgressDisplay progress) {
			this.owner = view;
			this.progress = progress;
		}

		/**
		 * Same as ReloadTask except it passes true.
		 */
		public Object construct() {
			StatsView.reload(this.owner, true);
			return null;
		}

		public void finished() {
			// A null progress display is allowed.
			if(this.progress != null) {
				this.progress.done();
			}

		}
	}
}
