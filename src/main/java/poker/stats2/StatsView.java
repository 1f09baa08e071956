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
 * The ring overview as the overview tab shows it: StatsTable with the full column names as
 * header tooltips and a popup menu that reloads it in the background, from the first row or
 * keeping the selected one.
 */
public class StatsView extends StatsTable implements ActionListener {

	private final PokerApp app;
	private final JPopupMenu popupMenu = new JPopupMenu();

	public StatsView(PokerApp app) {
		super(app);
		this.app = app;
		JMenuItem reload = new JMenuItem("Refresh");
		reload.setActionCommand("reload");
		reload.addActionListener(this);
		popupMenu.add(reload);
		JMenuItem keep = new JMenuItem("Refresh, keeping the selected row");
		keep.setActionCommand("keep");
		keep.addActionListener(this);
		popupMenu.add(keep);
		addMouseListener(new StatsView$2(this));
	}

	protected JTableHeader createDefaultTableHeader() {
		return new StatsView$1(this, columnModel);
	}

	public void actionPerformed(ActionEvent event) {
		ProgressDisplay progress = new ProgressDisplay(app.getMainWindow(), "Loading statistics...");
		progress.setVisible(true);
		if ("keep".equals(event.getActionCommand())) {
			new StatsView$4(this, progress).start();
		} else {
			new StatsView$3(this, progress).start();
		}
	}

	public Component getTable() {
		return this;
	}

	static JPopupMenu _access$0(StatsView view) {
		return view.popupMenu;
	}

	/**
	 * Reloads the overview; without keep the first row is selected again.
	 */
	static void _access$1(StatsView view, boolean keep) {
		if (!keep) {
			view.clearSelection();
		}
		view.reloadStats(keep);
	}
}
