package poker.app;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import poker.stats2.StatsView;
import poker.ui.Refreshable;

/**
 * The overview tab of the ring view: the figures per game level (StatsView); a refresh reloads
 * them on the panel's worker (StatsPanel$2).
 */
@SuppressWarnings("serial")
public class StatsPanel extends JPanel implements Refreshable {

	final StatsView table;
	StatsPanel$2 reloadTask;

	public StatsPanel(PokerApp app) {
		super(new BorderLayout());
		table = new StatsView(app);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public void refresh(boolean keep) {
		reloadTask = new StatsPanel$2(this, null);
		reloadTask.execute();
	}

	public void reload(boolean keep) { table.refresh(keep); }

	static StatsPanel _access$0(StatsPanel panel) { return panel; }
}
