/*
 * Chooses the hand list's condition from the application's current level or seat on every refresh,
 * then runs ResultTable's load. Its popup menu creates a progress display and starts a background
 * task that calls refresh, with or without keeping the selected row. The task closes the display
 * when finished. PopupListener selects the row under the pointer before showing the menu, and
 * ToolTipHeader supplies per-column tips.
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
 * The hand list of the ring view (slot 6): the selected players' hands at the level chosen in
 * the overview, or from the seat chosen in the position table, or all of them when neither is
 * chosen. Its popup menu reloads it in the background, from the first row or keeping the
 * selected one.
 */
public class ResultView extends ResultTable implements ActionListener {

	/**
	 * Reached directly from PopupListener through its owner.
	 */
	private final JPopupMenu popupMenu = new JPopupMenu();

	public ResultView(PokerApp app) {
		super(app);
		JMenuItem reload = new JMenuItem("Refresh");
		// The label says Refresh, but actionPerformed tests only for "keep", so any other command,
		// this one included, runs ReloadTask.
		reload.setActionCommand("reload");
		reload.addActionListener(this);
		popupMenu.add(reload);
		JMenuItem keep = new JMenuItem("Refresh, keeping the selected row");
		keep.setActionCommand("keep");
		keep.addActionListener(this);
		popupMenu.add(keep);
		addMouseListener(new PopupListener(this));
	}

	protected JTableHeader createDefaultTableHeader() {
		// Replaces ResultTable's header with this class's own ToolTipHeader; JTable calls it
		// during construction.
		return new ToolTipHeader(this, columnModel);
	}

	public synchronized void refresh(boolean keep) {
		// A chosen level wins over a chosen seat: with both set, only GAME.level = ? is used. Each
		// call rebuilds condition and values, replacing any set earlier by showHands.
		if (app.getGameLevel() != null) {
			condition = "GAME.level = ?";
			values = new Object[] {app.getGameLevel()};
		} else if (app.getSeat() != null) {
			condition = "ACTION.seat = ?";
			values = new Object[] {app.getSeat()};
		} else {
			// An always-true condition rather than null, so load still runs and lists all the
			// selected players' hands.
			condition = "1=1";
			values = new Object[0];
		}
		load(keep);
	}

	public void actionPerformed(ActionEvent event) {
		// The display is shown before the task starts, and the task's finished closes it.
		ProgressDisplay progress = new ProgressDisplay(app.getMainWindow(), "Loading hands...");
		progress.setVisible(true);
		if ("keep".equals(event.getActionCommand())) {
			new KeepRowReloadTask(this, progress).start();
		} else {
			new ReloadTask(this, progress).start();
		}
	}

	/**
	 * Source component of the synthetic press that PopupListener dispatches.
	 */
	public Component getTable() {
		return this;
	}

	static final class ToolTipHeader extends JTableHeader {
		final ResultView owner;

		ToolTipHeader(ResultView view, TableColumnModel model) {
			super(model);
			this.owner = view;
		}

		/**
		 * Tooltip comes from the owner's columnToolTips by model index, so a dragged column keeps its
		 * own tooltip.
		 */
		public String getToolTipText(MouseEvent event) {
			Point point = event.getPoint();
			int columnIndex = this.columnModel.getColumnIndexAtX(point.x);
			if(columnIndex == -1) {
				return null;
			}
			int modelIndex = this.columnModel.getColumn(columnIndex).getModelIndex();
			return this.owner.columnToolTips[modelIndex];
		}
	}

	static final class PopupListener extends MouseAdapter {
		final ResultView owner;

		PopupListener(ResultView view) {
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
		final ResultView owner;
		private final ProgressDisplay progress;

		ReloadTask(ResultView view, ProgressDisplay progress) {
			this.owner = view;
			this.progress = progress;
		}

		/**
		 * Calls refresh on the owner with false. KeepRowReloadTask is the same but passes true.
		 */
		public Object construct() {
			// refresh rebuilds the condition from the current level or seat, so the reload
			// reflects any choice made since the last load.
			this.owner.refresh(false);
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
		final ResultView owner;
		private final ProgressDisplay progress;

		KeepRowReloadTask(ResultView view, ProgressDisplay progress) {
			this.owner = view;
			this.progress = progress;
		}

		/**
		 * Same as ReloadTask except it passes true.
		 */
		public Object construct() {
			// The selected row index is captured before the rows are cleared and passed to
			// selectRow after reloading.
			this.owner.refresh(true);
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
