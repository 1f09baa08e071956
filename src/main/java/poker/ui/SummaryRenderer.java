package poker.ui;

/**
 * A money amount of the summary row.
 */
@SuppressWarnings("serial")
public class SummaryRenderer extends StatsRenderer {

	public SummaryRenderer() {
		super(true, true);
	}
}
