package poker.stats2;

import javax.swing.table.JTableHeader;

import poker.app.PokerApp;

/**
 * In the hands tab, the list of the hands played with the starting hand chosen above it.
 */
public class DetailTable extends ResultTable {

	public DetailTable(PokerApp app) {
		super(app);
	}

	protected void installModel() {
		DetailSorter sorter = new DetailSorter();
		model = sorter;
		setModel(sorter);
		getTableHeader().addMouseListener(new DetailSorter.SortListener(sorter, this, sorter));
	}

	protected JTableHeader createDefaultTableHeader() {
		return new DetailTable$1(this, columnModel);
	}
}
