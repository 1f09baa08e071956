package poker.stats2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

import com.pelnorio.task.progress.ProgressDisplay;

import poker.app.PokerApp;

/**
 * The hand list of the ring view (slot 6): the selected players' hands at the level chosen in
 * the overview, or from the seat chosen in the position table, or all of them when neither is
 * chosen. Its popup menu reloads it in the background, from the first row or keeping the
 * selected one.
 */
public class ResultView extends ResultTable implements ActionListener {

	private final JPopupMenu popupMenu = new JPopupMenu();

	public ResultView(PokerApp app) {
		super(app);
		JMenuItem reload = new JMenuItem("Refresh");
		reload.setActionCommand("reload");
		reload.addActionListener(this);
		popupMenu.add(reload);
		JMenuItem keep = new JMenuItem("Refresh, keeping the selected row");
		keep.setActionCommand("keep");
		keep.addActionListener(this);
		popupMenu.add(keep);
		addMouseListener(new ResultView$2(this));
	}

	protected JTableHeader createDefaultTableHeader() {
		return new ResultView$1(this, columnModel);
	}

	public synchronized void refresh(boolean keep) {
		if (app.getGameLevel() != null) {
			condition = "GAME.level = ?";
			values = new Object[] {app.getGameLevel()};
		} else if (app.getSeat() != null) {
			condition = "ACTION.seat = ?";
			values = new Object[] {app.getSeat()};
		} else {
			condition = "1=1";
			values = new Object[0];
		}
		load(keep);
	}

	public void actionPerformed(ActionEvent event) {
		ProgressDisplay progress = new ProgressDisplay(app.getMainWindow(), "Loading hands...");
		progress.setVisible(true);
		if ("keep".equals(event.getActionCommand())) {
			new ResultView$4(this, progress).start();
		} else {
			new ResultView$3(this, progress).start();
		}
	}

	public Component getTable() {
		return this;
	}

	static JPopupMenu _access$0(ResultView view) {
		return view.popupMenu;
	}

	static void _access$1(ResultView view, boolean keep) {
		view.refresh(keep);
	}
}
