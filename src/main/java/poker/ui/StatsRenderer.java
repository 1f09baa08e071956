/*
 * Base renderer for the statistics tables. The constructor fixes right alignment, and each render
 * call first lets DefaultTableCellRenderer set the text and colors, then applies bold and the sign
 * color on top. Subclasses only pick the two flags or change the alignment.
 */
package poker.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The cell renderer of the statistics tables: numbers right-aligned, optionally bold, and money
 * amounts green when won and red when lost.
 */
@SuppressWarnings("serial")
public class StatsRenderer extends DefaultTableCellRenderer {

	private final boolean bold;
	private final boolean money;

	public StatsRenderer(boolean bold, boolean money) {
		this.bold = bold;
		this.money = money;
		setHorizontalAlignment(JLabel.RIGHT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (bold) {
			// The superclass resets the font from the table on every call, so deriving bold here
			// does not compound across cells.
			setFont(getFont().deriveFont(Font.BOLD));
		}
		// Selected cells keep the selection foreground. Zero and unparseable values count as won
		// and show green.
		if (money && !isSelected) {
			setForeground(amount(value) < 0 ? Color.red.darker() : Color.green.darker());
		}
		return this;
	}

	/**
	 * The number a cell shows, 0 when it shows none.
	 */
	static float amount(Object value) {
		if (value instanceof Number) {
			return ((Number) value).floatValue();
		}
		try {
			// Dollar and percent signs are stripped first, so "$-2.50" gives -2.5 and "12%" gives
			// 12. A null value becomes the text "null", fails to parse and yields 0.
			return Float.parseFloat(String.valueOf(value).replace("$", "").replace("%", "").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
