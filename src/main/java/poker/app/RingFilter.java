/*
 * Hands out the ring player-count and start-time SQL conditions from the preferences, each under
 * several names.
 */
package poker.app;

import poker.PreferencesFrame;

/**
 * The ring filters of the preferences as the ring tables ask for them: each pair of names is
 * pasted into their SQL joined with AND, one name giving the player-count condition on GAME and
 * the other the start-time condition ("1=1" when a filter is off). Read afresh on every call.
 */
public class RingFilter {

	private final PreferencesFrame preferences;

	public RingFilter(PreferencesFrame preferences) {
		this.preferences = preferences;
	}

	/**
	 * getGameClause, getGameTypeFilter and getGameFilter all give the player-count condition.
	 * getPlayerClause, getGameLimitFilter and getHandFilter give the start-time condition.
	 */
	public String getGameClause() { return preferences.getRingPlayerFilter(); }
	public String getPlayerClause() { return preferences.getRingTimeFilter(); }
	public String getGameTypeFilter() { return preferences.getRingPlayerFilter(); }
	public String getGameLimitFilter() { return preferences.getRingTimeFilter(); }
	public String getGameFilter() { return preferences.getRingPlayerFilter(); }
	public String getHandFilter() { return preferences.getRingTimeFilter(); }
}
