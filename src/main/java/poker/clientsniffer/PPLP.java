/*
 * Gives ClientSniffer the "party" window-list prefix and the site name shown in the live table
 * info.
 */
package poker.clientsniffer;

/**
 * The sniffer for the Party family of clients (Party, Multi, Empire, Intertops, Coral/Eurobet,
 * PokerNow): their tables are the "party:" lines of the client's window-title list.
 */
public class PPLP extends ClientSniffer {

	protected String getSiteKey() {
		return "party";
	}

	protected String getSiteName() {
		return "PartyPoker";
	}
}
