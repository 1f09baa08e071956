/*
 * Reuses ResultTable's loading and totals row, swapping in only its own DetailSorter model and
 * tooltip header.
 */
package poker.stats2;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import poker.app.PokerApp;

/**
 * In the hands tab, the list of the hands played with the starting hand chosen above it.
 */
public class DetailTable extends ResultTable {

	public DetailTable(PokerApp app) {
		super(app);
	}

	/**
	 * ResultTable's constructor calls this override, so it runs before DetailTable's constructor
	 * body and must not rely on anything that body would set.
	 */
	protected void installModel() {
		DetailSorter sorter = new DetailSorter();
		model = sorter;
		setModel(sorter);
		getTableHeader().addMouseListener(new DetailSorter.SortListener(sorter, this, sorter));
	}

	protected JTableHeader createDefaultTableHeader() {
		// JTable calls this while constructing, before installModel runs, so the header already
		// exists when installModel adds the sort listener to it.
		return new ToolTipHeader(this, columnModel);
	}

	static final class ToolTipHeader extends JTableHeader {
		final DetailTable owner;

		ToolTipHeader(DetailTable table, TableColumnModel model) {
			super(model);
			this.owner = table;
		}

		public String getToolTipText(MouseEvent event) {
			Point point = event.getPoint();
			int columnIndex = this.columnModel.getColumnIndexAtX(point.x);
			if(columnIndex == -1) {
				return null;
			}
			// The view index is mapped to the model index, so a dragged column keeps its own tooltip.
			int modelIndex = this.columnModel.getColumn(columnIndex).getModelIndex();
			return this.owner.columnToolTips[modelIndex];
		}
	}
}
