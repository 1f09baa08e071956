/*
 * Renders money cells of a normal row in plain weight, colored by sign.
 */
package poker.ui;

/**
 * A money amount of a normal row.
 */
@SuppressWarnings("serial")
public class AmountRenderer extends StatsRenderer {

	public AmountRenderer() {
		super(false, true);
	}
}
