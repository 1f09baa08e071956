/*
 * Renders summary-row cells bold and right-aligned, with no money coloring.
 */
package poker.ui;

/**
 * A cell of the summary row.
 */
@SuppressWarnings("serial")
public class DefaultStatsRenderer extends StatsRenderer {

	public DefaultStatsRenderer() {
		super(true, false);
	}
}
