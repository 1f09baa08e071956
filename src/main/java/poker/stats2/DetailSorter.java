/*
 * Adds to HandHistoryModel a header listener that sorts the model by the clicked column;
 * DetailTable uses it for the hands played with one starting hand.
 */
package poker.stats2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * The hand-list model of the hands played with one starting hand, sorted by a header click
 * through its SortListener.
 */
public class DetailSorter extends HandHistoryModel {
	static final class SortListener extends MouseAdapter {
		/**
		 * DetailTable installs it with the same DetailSorter as owner and sorter.
		 */
		final DetailSorter owner;
		private final JTable tableView;
		private final DetailSorter sorter;

		SortListener(DetailSorter owner, JTable tableView, DetailSorter sorter) {
			this.owner = owner;
			this.tableView = tableView;
			this.sorter = sorter;
		}

		public void mouseReleased(MouseEvent event) {
			TableColumnModel columnModel = this.tableView.getColumnModel();
			// The release position is already in header coordinates, as getColumnIndexAtX needs,
			// because the listener sits on the header.
			int viewColumn = columnModel.getColumnIndexAtX(event.getX());
			// Uses the model index, so sorting follows the data after columns are dragged.
			int modelColumn = this.tableView.convertColumnIndexToModel(viewColumn);
			// Only single clicks sort. -1 means the release was past the last column.
			if(event.getClickCount() == 1 && modelColumn != -1) {
				this.sorter.sortByColumn(modelColumn);
			}

		}
	}
}
