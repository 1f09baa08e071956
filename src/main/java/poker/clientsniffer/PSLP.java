/*
 * Gives ClientSniffer the "stars" window-list prefix and the site name for the live table info.
 */
package poker.clientsniffer;

/**
 * The sniffer for the PokerStars client: its tables are the "stars:" lines of the client's
 * window-title list.
 */
public class PSLP extends ClientSniffer {

	protected String getSiteKey() {
		return "stars";
	}

	protected String getSiteName() {
		return "PokerStars";
	}
}
