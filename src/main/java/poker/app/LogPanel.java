package poker.app;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import poker.stats2.ResultTable;
import poker.stats2.SummaryTable;
import poker.ui.Refreshable;

/**
 * The sessions tab of the ring view: the session log (SummaryTable) above the hands of the
 * session selected in it (ResultTable); a refresh reloads the log on the panel's worker
 * (LogPanel$2).
 */
@SuppressWarnings("serial")
public class LogPanel extends JSplitPane implements Refreshable {

	final SummaryTable sessions;
	final ResultTable hands;
	LogPanel$2 reloadTask;

	public LogPanel(PokerApp app) {
		super(VERTICAL_SPLIT);
		hands = new ResultTable(app);
		sessions = new SummaryTable(app, hands);
		setTopComponent(new JScrollPane(sessions));
		setBottomComponent(new JScrollPane(hands));
		setResizeWeight(0.5);
	}

	public void refresh(boolean keep) {
		reloadTask = new LogPanel$2(this, null);
		reloadTask.execute();
	}

	public void reload(boolean keep) { sessions.refresh(keep); }

	static LogPanel _access$0(LogPanel panel) { return panel; }
}
