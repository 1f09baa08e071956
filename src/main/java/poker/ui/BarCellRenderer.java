/*
 * Adds a fixed background for each column group on top of the shared statistics renderer, which
 * keeps its right alignment and its sign coloring of money.
 */
package poker.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/**
 * A cell of the detailed flop-action tables, tinted by its column group: kind 1 the counts and
 * shares of the acted-first group, kind 2 those of the responded group, kind 3 and 4 the won
 * amounts of those groups, shown as money.
 */
@SuppressWarnings("serial")
public class BarCellRenderer extends StatsRenderer {

	private static final Color FIRST_GROUP = new Color(225, 235, 250);
	private static final Color RESPONDED_GROUP = new Color(250, 238, 222);

	private final int kind;

	public BarCellRenderer(int kind) {
		// Only kinds 3 and 4 are money columns, so only they get the won/lost foreground.
		super(false, kind == 3 || kind == 4);
		this.kind = kind;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Selected cells keep the table's selection background. Otherwise kinds 1 and 3 get the
		// first-group tint, and every other kind, unknown ones included, gets the responded tint.
		if (!isSelected) {
			setBackground(kind == 1 || kind == 3 ? FIRST_GROUP : RESPONDED_GROUP);
		}
		return this;
	}
}
