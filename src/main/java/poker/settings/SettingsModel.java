/*
 * Holds the site name, table title and overlay flag given to the constructor. With no setters, a
 * model never changes once built.
 */
package poker.settings;

/**
 * The settings a table window was opened with: the client's site name (e.g. "PokerStars"), the
 * table's window title and whether the table shows the overlay HUD (xray).
 */
public class SettingsModel {

	private String siteName;
	private String tableName;
	private boolean xray;

	public SettingsModel(String siteName, String tableName, boolean xray) {
		this.siteName = siteName;
		this.tableName = tableName;
		this.xray = xray;
	}

	public String getSiteName() {
		return siteName;
	}

	public String getTableName() {
		return tableName;
	}

	public boolean isXray() {
		return xray;
	}

	/**
	 * Puts the title first, then the site in parentheses: table "T" at site "S" gives "T (S)".
	 */
	public String toString() {
		return tableName + " (" + siteName + ")";
	}
}
