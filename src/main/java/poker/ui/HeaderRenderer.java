/*
 * Renders the summary row's label cell bold, with no money coloring, and overrides the inherited
 * right alignment to left.
 */
package poker.ui;

import javax.swing.JLabel;

/**
 * The first cell of the summary row: bold and left-aligned.
 */
@SuppressWarnings("serial")
public class HeaderRenderer extends StatsRenderer {

	public HeaderRenderer() {
		super(true, false);
		setHorizontalAlignment(JLabel.LEFT);
	}
}
