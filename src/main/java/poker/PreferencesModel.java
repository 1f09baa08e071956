/*
 * Binds PlayerPanel to the TPLAYER table and exposes its list under the name the tournament dialog
 * uses.
 */
package poker;

import javax.swing.JList;

import poker.db.Database;

/**
 * The tournament player list (TPLAYER), which the tournament edit dialog reads as
 * getTournamentList().
 */
@SuppressWarnings("serial")
public class PreferencesModel extends PlayerPanel {

	public PreferencesModel(Database database) {
		super(database, "TPLAYER");
	}

	public JList getTournamentList() {
		return getPlayerList();
	}
}
