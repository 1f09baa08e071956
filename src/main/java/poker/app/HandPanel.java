package poker.app;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import poker.stats2.DetailTable;
import poker.stats2.TotalsTable;
import poker.ui.Refreshable;

/**
 * The hands tab of the ring view: the figures per starting hand (TotalsTable) above the hands
 * played with the starting hand selected in it (DetailTable); a refresh reloads them on the
 * panel's worker (HandPanel$2).
 */
@SuppressWarnings("serial")
public class HandPanel extends JSplitPane implements Refreshable {

	final TotalsTable totals;
	final DetailTable hands;
	HandPanel$2 reloadTask;

	public HandPanel(PokerApp app) {
		super(VERTICAL_SPLIT);
		hands = new DetailTable(app);
		totals = new TotalsTable(app, hands);
		setTopComponent(new JScrollPane(totals));
		setBottomComponent(new JScrollPane(hands));
		setResizeWeight(0.5);
	}

	public void refresh(boolean keep) {
		reloadTask = new HandPanel$2(this, null);
		reloadTask.execute();
	}

	public void reload(boolean keep) { totals.refresh(keep); }

	static HandPanel _access$0(HandPanel panel) { return panel; }
}
