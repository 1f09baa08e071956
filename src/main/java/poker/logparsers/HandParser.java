/*
 * Turns hand-history text into database rows. Lines arrive through readStream or handleLine;
 * onGameStart opens a ParsedHand, readHandLine updates it and its PlayerRecords line by line, and
 * onGameEnd assigns seats, adds it to the hands list and, when the main window has a database,
 * stores it. The parsing state lives in the current hand and its street fields, so lines must come
 * in log order. storeHand and matchHandScore work on the last hand in the list.
 */
package poker.logparsers;

import java.io.BufferedInputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Vector;

import poker.MainWindowApi;
import poker.db.Database;

/**
 * The hand-history parser. It reads the lines LogTextUtils.readLine keeps, collects each hand from
 * its "Game #" line to its "#EOG." line and stores it: ring hands in GAME, ACTION and PLAYER,
 * tournament hands in TGAME, TACTION and TPLAYER with TOURNAMENT and TOURNAMENTSUMMARY.
 * Amounts are kept in cents (tournament chips times 100) while a hand is read.
 */
public class HandParser implements LogParser, LogParserAdvanced, LogParserHandler {

	/** A hand starting more than this after the previous one of its table begins a new session. */
	private static final long SESSION_GAP = 30 * 60 * 1000L;

	/**
	 * Column names for places 1 to 3 in TOURNAMENTSUMMARY, indexed by place minus one.
	 */
	private static final String[] PLACE_COLUMNS = { "first", "second", "third" };

	private MainWindowApi app;
	/**
	 * volatile so that setActive(false) from another thread is seen by a running readStream loop.
	 */
	private volatile boolean active = true;
	private int parsedCount;
	private int handCount;
	private Vector hands = new Vector();
	/**
	 * Pairs stored flat: an even index holds the text to find, the next index its replacement.
	 */
	private Vector replacements = new Vector();
	/**
	 * The hand being read; null between hands and after a line that dropped the hand, so later
	 * lines are ignored until the next "Game #" line.
	 */
	private ParsedHand hand;

	/**
	 * One hand as read from its lines.
	 */
	static class ParsedHand {
		long gameId;
		/**
		 * -1 marks a ring hand; any tournament number switches storage to the T tables.
		 */
		long tourneyId = -1;
		String site = "";
		String level = "";
		String tableName = "";
		int buyin;
		int fee;
		Timestamp timein;
		String flop = "";
		String turn = "";
		String river = "";
		/**
		 * Current street: 0 before the flop, 1 flop, 2 turn, 3 river; it indexes each player's
		 * actions array.
		 */
		int street;
		/**
		 * Highest live amount any player has put in on this street, in cents; newStreet resets it
		 * to 0.
		 */
		int streetMax;
		int bigBlind;
		/**
		 * Hands out the order numbers of first preflop actions, which parseSeats sorts by.
		 */
		int actionCounter;
		/**
		 * Set by the first preflop call, bet or raise; posted blinds alone leave it false.
		 */
		boolean potEntered;
		Vector players = new Vector();
	}

	/**
	 * One player of a hand. actions holds the street's action letters, e.g. "x,c".
	 */
	static class PlayerRecord {
		String name;
		int seat;
		String cards = "";
		TextBuffer[] actions = new TextBuffer[4];
		/**
		 * putIn counts every amount in the hand, antes and penalties included; streetIn counts
		 * only live amounts on the current street.
		 */
		int putIn;
		int streetIn;
		int won;
		int firstAction = -1;
		/**
		 * Finishing place and prize in cents, read from a "has left the tournament" line; left
		 * marks that such a line was seen.
		 */
		int place;
		int prize;
		boolean smallBlind, bigBlind, folded, sawFlop, allin, raisedPreflop, raisedFirstIn, left;

		PlayerRecord(String name, int index) {
			this.name = name;
			for (int i = 0; i < actions.length; i++) {
				actions[i] = new TextBuffer(index);
			}
		}
	}

	public HandParser() {
	}

	/**
	 * Reads lines until the stream ends or the parser is made inactive. A hand cut off at the end
	 * is kept, so the next call with more of the same file goes on with it.
	 */
	public void readStream(BufferedInputStream in) {
		// An empty string from readLine ends the loop, as does setActive(false) between lines.
		while (active) {
			String line = LogTextUtils.readLine(in);
			if (line.length() == 0) {
				break;
			}
			handleLine(line);
		}
	}

	public void handleLine(String line) {
		if (!active) {
			return;
		}
		// Replacements run in the order they were added, so a later pair sees the text earlier
		// pairs produced.
		for (int i = 0; i < replacements.size(); i += 2) {
			line = line.replace((String) replacements.elementAt(i), (String) replacements.elementAt(i + 1));
		}
		line = line.trim();
		// Checked first, so a line holding "Game #" is never read as an action.
		if (line.indexOf("Game #") > -1) {
			onGameStart(line);
		} else if (hand != null && line.indexOf("#EOG.") > -1) {
			onGameEnd(line);
		} else if (hand != null) {
			try {
				readHandLine(line);
			} catch (Exception e) {
				// a line that does not fit the format drops the whole hand
				System.err.println("Hand " + hand.gameId + " skipped at: " + line);
				hand = null;
			}
		}
	}

	/**
	 * "[site ]Game #id[ - Tournament #tid[ $buyin+$fee]] - level - table[ - yyyy-MM-dd HH:mm:ss]".
	 * A hand not closed by "#EOG." before the next "Game #" line is dropped.
	 */
	public void onGameStart(String line) {
		// Cleared first, so a line that fails to parse leaves no hand open and the following
		// action lines are ignored.
		hand = null;
		try {
			ParsedHand h = new ParsedHand();
			int at = line.indexOf("Game #");
			h.site = line.substring(0, at).trim();
			// Example: "Game #123 - NL Hold'em $1/$2 - Table A - Main" gives gameId 123, level "NL
			// Hold'em $1/$2" and tableName "Table A - Main", rejoined from the leftover parts.
			String[] parts = line.substring(at + 6).split(" - ");
			h.gameId = leadingNumber(parts[0]);
			Vector rest = new Vector();
			for (int i = 1; i < parts.length; i++) {
				String part = parts[i].trim();
				if (part.startsWith("Tournament #")) {
					h.tourneyId = leadingNumber(part.substring(12));
					// Amounts are read after "Tournament #" and the id's digits; "Tournament #456
					// $10+$1" gives buyin 1000 and fee 100 cents, and with fewer than two amounts
					// both stay 0.
					int[] money = parseAmounts(part, 12 + String.valueOf(h.tourneyId).length());
					if (money.length > 1) {
						h.buyin = money[0];
						h.fee = money[1];
					}
				} else if (i == parts.length - 1 && part.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					format.setLenient(false);
					h.timein = new Timestamp(format.parse(part).getTime());
				} else {
					rest.addElement(part);
				}
			}
			// Without a timestamp the hand gets the time it was read, which session grouping then
			// uses.
			if (h.timein == null) {
				h.timein = new Timestamp(System.currentTimeMillis());
			}
			for (int i = 0; i < rest.size(); i++) {
				if (i == 0) {
					h.level = (String) rest.elementAt(0);
				} else {
					h.tableName += (i > 1 ? " - " : "") + rest.elementAt(i);
				}
			}
			hand = h;
			handCount++;
		} catch (Exception e) {
			System.err.println("Not a game line: " + line);
		}
	}

	/**
	 * Closes the hand: gives the players their seats, keeps the hand and stores it when a main
	 * window with a database is set.
	 */
	public void onGameEnd(String line) {
		try {
			// A failure here drops the hand before it reaches the hands list.
			int[] seats = parseSeats(line);
			for (int i = 0; i < seats.length; i++) {
				((PlayerRecord) hand.players.elementAt(i)).seat = seats[i];
			}
		} catch (Exception e) {
			System.err.println("Hand " + hand.gameId + " skipped: " + e.getMessage());
			hand = null;
			return;
		}
		// Kept even when no database is set, so getHands and the match methods can still use it.
		hands.addElement(hand);
		hand = null;
		if (app != null && app.getDbTable() != null) {
			parseHand(app.getDbTable(), app);
		}
	}

	/**
	 * The seats of the current hand's players, in the order they appeared: 1 small blind, 2 big
	 * blind; the others in the order of their first action before the flop, the last of them on
	 * the button (0) and the ones before it 3, 4, ...
	 */
	public int[] parseSeats(String line) throws Exception {
		Vector players = hand.players;
		if (players.size() == 0) {
			throw new Exception("no players before " + line);
		}
		int[] seats = new int[players.size()];
		Vector others = new Vector();
		for (int i = 0; i < players.size(); i++) {
			PlayerRecord p = (PlayerRecord) players.elementAt(i);
			if (p.smallBlind) {
				seats[i] = 1;
			} else if (p.bigBlind) {
				seats[i] = 2;
			} else {
				int order = firstAction(p);
				int k = others.size();
				// Insertion keeps others sorted by first action; the strict < keeps players with
				// equal order, such as several who never acted, in appearance order.
				while (k > 0 && order < firstAction((PlayerRecord) players.elementAt(((Integer) others.elementAt(k - 1)).intValue()))) {
					k--;
				}
				others.insertElementAt(new Integer(i), k);
			}
		}
		// Example: A small blind, B big blind, C first acted 0, D 1, E never acted preflop; others
		// is C, D, E, so C gets 3, D gets 4 and E, the last, gets 0.
		for (int k = 0; k < others.size(); k++) {
			seats[((Integer) others.elementAt(k)).intValue()] = k == others.size() - 1 ? 0 : k + 3;
		}
		return seats;
	}

	private static int firstAction(PlayerRecord p) {
		// Players without a preflop action sort after everyone else.
		return p.firstAction < 0 ? Integer.MAX_VALUE : p.firstAction;
	}

	/**
	 * The amounts in the line from index length on, in cents: "$1,000.50" gives 100050, "3rd"
	 * gives 300. '.' is the decimal point; a ',' between digits is a thousands separator.
	 */
	public int[] parseAmounts(String line, int length) throws Exception {
		Vector found = new Vector();
		int i = length;
		while (i < line.length()) {
			if (Character.isDigit(line.charAt(i))) {
				StringBuffer number = new StringBuffer();
				// A '.' or ',' joins the number only when a digit follows, so a sentence-ending
				// "5." still gives 500.
				while (i < line.length() && (Character.isDigit(line.charAt(i))
						|| ((line.charAt(i) == '.' || line.charAt(i) == ',') && i + 1 < line.length() && Character.isDigit(line.charAt(i + 1))))) {
					// Commas are dropped, so "1,000" parses as 1000 before scaling.
					if (line.charAt(i) != ',') {
						number.append(line.charAt(i));
					}
					i++;
				}
				// Rounding after scaling turns 0.29 * 100, which is 28.999... as a double, into
				// 29.
				found.addElement(new Integer((int) Math.round(Double.parseDouble(number.toString()) * 100)));
			} else {
				i++;
			}
		}
		int[] amounts = new int[found.size()];
		for (int k = 0; k < amounts.length; k++) {
			amounts[k] = ((Integer) found.elementAt(k)).intValue();
		}
		return amounts;
	}

	private void readHandLine(String line) throws Exception {
		ParsedHand h = hand;
		int at;
		// The first test that matches a line wins, so the order of these branches decides how a
		// line holding several keywords is read.
		if ((at = line.indexOf(" has left the tournament in ")) > -1) {
			PlayerRecord p = player(line.substring(0, at));
			// 28 is the keyword's length; e.g. "3rd ... $50" gives 300 and 5000, so place 3 and
			// prize 5000 cents.
			int[] a = parseAmounts(line, at + 28);
			p.place = a[0] / 100;
			p.prize = a.length > 1 ? a[1] : 0;
			p.left = true;
		} else if ((at = line.indexOf("Extra chips returned to ")) > -1) {
			String rest = line.substring(at + 24);
			// 24 is the keyword's length; the name runs to the first '[' and the returned amount
			// is taken off putIn.
			player(rest.substring(0, rest.indexOf('['))).putIn -= amount(rest, "[");
		} else if ((at = line.indexOf("Dealing Hole Cards")) > -1) {
			int to = line.indexOf(" to ", at);
			if (to > -1) {
				// Hole cards must be exactly two cards (4 characters); the player is created here
				// if not seen yet.
				player(line.substring(to + 4, line.indexOf('[', to))).cards = cards(line, 4);
			}
		} else if (line.indexOf("Dealing the Flop") > -1) {
			h.flop = cards(line, 6);
			// The flop must be three cards; newStreet resets street amounts and records who saw
			// the flop.
			newStreet(1);
		} else if (line.indexOf("Dealing the turn") > -1) {
			h.turn = cards(line, 2);
			newStreet(2);
		} else if (line.indexOf("Dealing the river") > -1) {
			h.river = cards(line, 2);
			newStreet(3);
		} else if (line.indexOf("posted small blind") > -1) {
			PlayerRecord p = player(line, " posted");
			p.smallBlind = true;
			// Blinds count as live money, so a later call or raise on the same street is measured
			// against them.
			put(p, amount(line, "posted small blind"), true);
		} else if (line.indexOf("posted big blind") > -1) {
			PlayerRecord p = player(line, " posted");
			p.bigBlind = true;
			// The big blind amount is kept for matchHandScore.
			h.bigBlind = amount(line, "posted big blind");
			put(p, h.bigBlind, true);
		} else if (line.indexOf("posted to play") > -1) {
			put(player(line, " posted"), amount(line, "posted to play"), true);
		} else if (line.indexOf("posted the ante") > -1) {
			// Antes and penalties add to putIn but not to streetIn, so they never change what
			// counts as a call.
			put(player(line, " posted"), amount(line, "posted the ante"), false);
		} else if (line.indexOf(" posted a penalty of ") > -1) {
			put(player(line, " posted"), amount(line, " posted a penalty of "), false);
		} else if (line.indexOf(" folded") > -1) {
			PlayerRecord p = player(line, " folded");
			p.folded = true;
			act(p, "f");
		} else if (line.indexOf(" checked") > -1) {
			act(player(line, " checked"), "x");
		} else if (line.indexOf(" called for ") > -1) {
			PlayerRecord p = player(line, " called for ");
			put(p, amount(line, " called for "), true);
			act(p, "c");
		} else if (line.indexOf(" bet for ") > -1) {
			PlayerRecord p = player(line, " bet for ");
			put(p, amount(line, " bet for "), true);
			act(p, "b");
		} else if (line.indexOf(" raised for ") > -1) {
			PlayerRecord p = player(line, " raised for ");
			put(p, amount(line, " raised for "), true);
			act(p, "r");
		} else if (line.indexOf(" went all-in for ") > -1) {
			// a bet, raise or call, depending on what it adds to the street's highest amount
			PlayerRecord p = player(line, " went all-in for ");
			int amount = amount(line, " went all-in for ");
			// Example: streetMax 200 and streetIn 50; an all-in for 150 reaches 200 and is "c",
			// for 300 it is "r"; with streetMax 0 it is "b".
			String letter = p.streetIn + amount <= h.streetMax ? "c" : (h.streetMax == 0 ? "b" : "r");
			p.allin = true;
			put(p, amount, true);
			act(p, letter);
		} else if (line.indexOf(" shows ") > -1 || line.indexOf(" mucked ") > -1) {
			// Cards are taken only when the line has brackets; a muck without cards leaves them
			// unchanged.
			PlayerRecord p = player(line, line.indexOf(" shows ") > -1 ? " shows " : " mucked ");
			if (line.indexOf('[') > -1) {
				p.cards = cards(line, 4);
			}
		} else if (line.indexOf(" wins ") > -1) {
			// Added up, so a player who wins several pots gets their sum.
			player(line, " wins ").won += amount(line, " wins ");
		}
	}

	private PlayerRecord player(String line, String keyword) throws Exception {
		return player(line.substring(0, line.indexOf(keyword)));
	}

	private PlayerRecord player(String name) throws Exception {
		name = name.trim();
		if (name.length() == 0) {
			throw new Exception("no player name");
		}
		for (int i = 0; i < hand.players.size(); i++) {
			if (((PlayerRecord) hand.players.elementAt(i)).name.equals(name)) {
				return (PlayerRecord) hand.players.elementAt(i);
			}
		}
		// New players get the next index in order of first mention, and parseSeats' result follows
		// this order.
		PlayerRecord p = new PlayerRecord(name, hand.players.size());
		hand.players.addElement(p);
		return p;
	}

	private int amount(String line, String keyword) throws Exception {
		int[] a = parseAmounts(line, line.indexOf(keyword) + keyword.length());
		if (a.length == 0) {
			throw new Exception("no amount");
		}
		return a[0];
	}

	/**
	 * The cards between [ and ], e.g. "[ Ah, Kd ]" gives "AhKd".
	 */
	private static String cards(String line, int length) throws Exception {
		// Any other character count throws, which drops the hand.
		String text = line.substring(line.indexOf('[') + 1, line.indexOf(']'));
		text = LogTextUtils.removeSpaces(LogTextUtils.removeCommas(text).trim());
		if (text.length() != length) {
			throw new Exception("wrong cards");
		}
		return text;
	}

	private void put(PlayerRecord p, int amount, boolean live) {
		p.putIn += amount;
		if (live) {
			p.streetIn += amount;
			// streetMax tracks the largest streetIn, which the all-in branch compares against.
			hand.streetMax = Math.max(hand.streetMax, p.streetIn);
		}
	}

	private void newStreet(int street) {
		hand.street = street;
		hand.streetMax = 0;
		for (int i = 0; i < hand.players.size(); i++) {
			PlayerRecord p = (PlayerRecord) hand.players.elementAt(i);
			p.streetIn = 0;
			if (street == 1) {
				// Set only when the flop is dealt: a player who had not folded by then saw it.
				p.sawFlop = !p.folded;
			}
		}
	}

	/**
	 * Adds the letter (f, x, c, b, r) to the player's actions of the street; before the flop it
	 * also notes the raises and the raise of the first player to enter the pot.
	 */
	private void act(PlayerRecord p, String letter) {
		TextBuffer buffer = p.actions[hand.street];
		buffer.appendText(buffer.getText().length() == 0 ? letter : "," + letter);
		if (hand.street == 0) {
			boolean raise = "r".equals(letter) || "b".equals(letter);
			if (p.firstAction < 0) {
				// Only the first preflop action gets an order number and decides raisedFirstIn;
				// later actions only add to raisedPreflop.
				p.firstAction = hand.actionCounter++;
				p.raisedFirstIn = raise && !hand.potEntered;
			}
			p.raisedPreflop |= raise;
			// A preflop call, bet or raise marks the pot entered, so later raisers are not first
			// in; folds and checks do not.
			hand.potEntered |= raise || "c".equals(letter);
		}
	}

	private static long leadingNumber(String text) {
		int end = 0;
		while (end < text.length() && Character.isDigit(text.charAt(end))) {
			end++;
		}
		// Text without leading digits makes parseLong throw, which callers treat as a bad line.
		return Long.parseLong(text.substring(0, end));
	}

	public boolean parseHand(Database db, MainWindowApi app) {
		return storeHand(db, app);
	}

	/**
	 * Stores the last hand read unless the database holds it already.
	 */
	public boolean storeHand(Database database, MainWindowApi mainApp) {
		// Nothing to store, or the last hand's gameid is already in GAME or TGAME.
		if (hands.size() == 0 || matchHand(database, mainApp)) {
			return false;
		}
		ParsedHand h = (ParsedHand) hands.lastElement();
		boolean ring = h.tourneyId < 0;
		// The "T" prefix switches every table name to the tournament set.
		String t = ring ? "" : "T";
		try {
			int pot = 0, paid = 0, best = 0, stillIn = 0;
			String winner = "";
			int[] ids = new int[h.players.size()];
			for (int i = 0; i < ids.length; i++) {
				PlayerRecord p = (PlayerRecord) h.players.elementAt(i);
				ids[i] = playerId(database, t + "PLAYER", p.name);
				// pot sums all money put in and paid all winnings; their difference is stored as
				// rake, e.g. pot 1000 and winnings 950 cents give 0.50.
				pot += p.putIn;
				paid += p.won;
				if (!p.folded) {
					stillIn++;
				}
				// Strict > keeps the first player listed when two win the same largest amount.
				if (p.won > best) {
					best = p.won;
					winner = p.name;
				}
			}
			PreparedStatement st = database.prepareStatement("INSERT INTO " + t + "GAME (gameid, site, tablename, level, nrofplayers, timein, flop, turn, river, pot, rake, winner, sessionid"
					+ (ring ? ")" : ", tourneyid)") + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?" + (ring ? ")" : ", ?)"));
			st.setLong(1, h.gameId);
			st.setString(2, h.site);
			st.setString(3, h.tableName);
			st.setString(4, h.level);
			st.setInt(5, ids.length);
			st.setTimestamp(6, h.timein);
			st.setString(7, h.flop);
			st.setString(8, h.turn);
			st.setString(9, h.river);
			st.setFloat(10, pot / 100f);
			st.setFloat(11, (pot - paid) / 100f);
			st.setString(12, winner);
			// The session is looked up before this insert, so the hand cannot match itself.
			st.setInt(13, session(database, h));
			if (!ring) {
				st.setLong(14, h.tourneyId);
			}
			st.executeUpdate();
			st.close();
			st = database.prepareStatement("INSERT INTO " + t + "ACTION (gameid, playerid, seat, cards, action1, action2, action3, action4, totalmoneywon, won, sawflop, showdown,"
					+ " showdownwon, wonsawflop, raisedpreflop, raisedwhenfirsttoenter, allin) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			for (int i = 0; i < ids.length; i++) {
				PlayerRecord p = (PlayerRecord) h.players.elementAt(i);
				boolean won = p.won > 0;
				// Showdown means the player did not fold and at least one other player also stayed
				// in.
				boolean showdown = !p.folded && stillIn > 1;
				st.setLong(1, h.gameId);
				st.setInt(2, ids[i]);
				st.setInt(3, p.seat);
				st.setString(4, p.cards);
				for (int s = 0; s < 4; s++) {
					st.setString(5 + s, p.actions[s].getText());
				}
				// Net result: winnings minus everything put in, in dollars or chips.
				st.setFloat(9, (p.won - p.putIn) / 100f);
				st.setInt(10, won ? 1 : 0);
				st.setInt(11, p.sawFlop ? 1 : 0);
				st.setInt(12, showdown ? 1 : 0);
				st.setInt(13, showdown && won ? 1 : 0);
				st.setInt(14, won && p.sawFlop ? 1 : 0);
				st.setInt(15, p.raisedPreflop ? 1 : 0);
				st.setInt(16, p.raisedFirstIn ? 1 : 0);
				st.setInt(17, p.allin ? 1 : 0);
				st.executeUpdate();
			}
			st.close();
			if (!ring) {
				storeTournament(database, h, ids);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		// Counts only hands that reached the database.
		parsedCount++;
		return true;
	}

	/**
	 * The session of a hand: that of the previous hand of the same table (of the same tournament)
	 * if it began at most 30 minutes before, else a new one.
	 */
	private static int session(Database database, ParsedHand h) throws SQLException {
		boolean ring = h.tourneyId < 0;
		String t = ring ? "" : "T";
		PreparedStatement st = database.prepareStatement("SELECT sessionid, timein FROM " + t + "GAME WHERE "
				+ (ring ? "tablename" : "tourneyid") + " = ? AND timein <= ? ORDER BY timein DESC LIMIT 1");
		if (ring) {
			st.setString(1, h.tableName);
		} else {
			st.setLong(1, h.tourneyId);
		}
		st.setTimestamp(2, h.timein);
		ResultSet rs = st.executeQuery();
		int session = -1;
		// Reuses the session of the latest earlier hand of the same table, or tournament, when at
		// most 30 minutes apart; a 31-minute gap starts a new one.
		if (rs.next() && h.timein.getTime() - rs.getTimestamp(2).getTime() <= SESSION_GAP) {
			session = rs.getInt(1);
		}
		st.close();
		if (session < 0) {
			// A new session is one above the highest in the table; an empty table gives 1.
			rs = database.executeQuery("SELECT COALESCE(MAX(sessionid), 0) + 1 FROM " + t + "GAME");
			rs.next();
			session = rs.getInt(1);
			rs.close();
		}
		return session;
	}

	private static int playerId(Database database, String table, String nickname) throws SQLException {
		PreparedStatement st = database.prepareStatement("SELECT playerid FROM " + table + " WHERE nickname = ?");
		st.setString(1, nickname);
		ResultSet rs = st.executeQuery();
		if (!rs.next()) {
			PreparedStatement insert = database.prepareStatement("INSERT INTO " + table + " (nickname) VALUES (?)");
			insert.setString(1, nickname);
			insert.executeUpdate();
			insert.close();
			// The SELECT runs again to read the id the insert created.
			rs = st.executeQuery();
			rs.next();
		}
		int id = rs.getInt(1);
		st.close();
		return id;
	}

	/**
	 * The tournament's summary row (once), a TOURNAMENT row per player, the places and prizes
	 * of the players who left, and the number of players seen so far.
	 */
	private static void storeTournament(Database database, ParsedHand h, int[] ids) throws SQLException {
		// Passing -1 as playerId makes exists bind only the tourneyid.
		if (!exists(database, "SELECT tourneyid FROM TOURNAMENTSUMMARY WHERE tourneyid = ?", h.tourneyId, -1)) {
			PreparedStatement st = database.prepareStatement("INSERT INTO TOURNAMENTSUMMARY (tourneyid, site, type, buyin, fee, timein) VALUES (?, ?, ?, ?, ?, ?)");
			st.setLong(1, h.tourneyId);
			st.setString(2, h.site);
			// type is "NL" or "PL" from the level text, else empty.
			st.setString(3, h.level.indexOf("No Limit") > -1 ? "NL" : (h.level.indexOf("Pot Limit") > -1 ? "PL" : ""));
			st.setFloat(4, h.buyin / 100f);
			st.setFloat(5, h.fee / 100f);
			st.setTimestamp(6, h.timein);
			st.executeUpdate();
			st.close();
		}
		for (int i = 0; i < ids.length; i++) {
			PlayerRecord p = (PlayerRecord) h.players.elementAt(i);
			if (!exists(database, "SELECT playerid FROM TOURNAMENT WHERE tourneyid = ? AND playerid = ?", h.tourneyId, ids[i])) {
				PreparedStatement st = database.prepareStatement("INSERT INTO TOURNAMENT (tourneyid, playerid) VALUES (?, ?)");
				st.setLong(1, h.tourneyId);
				st.setInt(2, ids[i]);
				st.executeUpdate();
				st.close();
			}
			// Only players with a "has left" line in this hand get a place and prize.
			if (p.left) {
				PreparedStatement st = database.prepareStatement("UPDATE TOURNAMENT SET place = ?, won = ? WHERE tourneyid = ? AND playerid = ?");
				st.setInt(1, p.place);
				st.setFloat(2, p.prize / 100f);
				st.setLong(3, h.tourneyId);
				st.setInt(4, ids[i]);
				st.executeUpdate();
				st.close();
				// Places 1 to 3 also go to TOURNAMENTSUMMARY; place 2 selects column "second".
				if (p.place >= 1 && p.place <= 3) {
					st = database.prepareStatement("UPDATE TOURNAMENTSUMMARY SET " + PLACE_COLUMNS[p.place - 1] + " = ? WHERE tourneyid = ?");
					st.setInt(1, ids[i]);
					st.setLong(2, h.tourneyId);
					st.executeUpdate();
					st.close();
				}
			}
		}
		// Recounted on every hand, so it grows as new players appear.
		PreparedStatement st = database.prepareStatement("UPDATE TOURNAMENTSUMMARY SET nrofplayers = (SELECT COUNT(*) FROM TOURNAMENT WHERE tourneyid = ?) WHERE tourneyid = ?");
		st.setLong(1, h.tourneyId);
		st.setLong(2, h.tourneyId);
		st.executeUpdate();
		st.close();
	}

	private static boolean exists(Database database, String sql, long id, int playerId) throws SQLException {
		PreparedStatement st = database.prepareStatement(sql);
		st.setLong(1, id);
		// A negative id means the SQL has only one parameter.
		if (playerId > -1) {
			st.setInt(2, playerId);
		}
		boolean found = st.executeQuery().next();
		st.close();
		return found;
	}

	/**
	 * True when the database already holds the last hand read.
	 */
	public boolean matchHand(Database database, MainWindowApi mainApp) {
		return matchHandAt(database, mainApp, hands.size() - 1);
	}

	/**
	 * True when the database already holds the hand at index of getHands().
	 */
	public boolean matchHandAt(Database database, MainWindowApi mainApp, int index) {
		// Out-of-range indexes, including -1 from an empty list, give false.
		if (index < 0 || index >= hands.size()) {
			return false;
		}
		ParsedHand h = (ParsedHand) hands.elementAt(index);
		try {
			return exists(database, "SELECT gameid FROM " + (h.tourneyId < 0 ? "" : "T") + "GAME WHERE gameid = ?", h.gameId, -1);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Grades the table of the last hand read: its big blind (in dollars, or chips), its number
	 * of players, and, from the database, its players' preflop-raise % (scored by
	 * ScoreCalculator) and continuation-bet % (flop bets after a preflop raise).
	 */
	public boolean matchHandScore(Database database, MainWindowApi mainApp, float scoreFrom, float scoreTo, float bbFrom, float bbTo, float cbFrom, int seats) {
		if (hands.size() == 0) {
			return false;
		}
		ParsedHand h = (ParsedHand) hands.lastElement();
		String t = h.tourneyId < 0 ? "" : "T";
		int count = 0, raised = 0, raisedSawFlop = 0, cbets = 0;
		if (database != null) {
			try {
				// One query per current player, summing all their stored actions: hands, preflop
				// raises, preflop raisers who saw the flop, and those whose flop actions begin
				// with a bet.
				PreparedStatement st = database.prepareStatement("SELECT COUNT(*), SUM(a.raisedpreflop), SUM(a.raisedpreflop * a.sawflop),"
						+ " SUM(CASE WHEN a.raisedpreflop = 1 AND a.sawflop = 1 AND a.action2 LIKE 'b%' THEN 1 ELSE 0 END)"
						+ " FROM " + t + "ACTION a, " + t + "PLAYER p WHERE a.playerid = p.playerid AND p.nickname = ?");
				for (int i = 0; i < h.players.size(); i++) {
					st.setString(1, ((PlayerRecord) h.players.elementAt(i)).name);
					ResultSet rs = st.executeQuery();
					rs.next();
					count += rs.getInt(1);
					raised += rs.getInt(2);
					raisedSawFlop += rs.getInt(3);
					cbets += rs.getInt(4);
				}
				st.close();
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
		}
		float bb = h.bigBlind / 100f;
		// Example: 200 hands with 30 preflop raises give 15; 10 raisers who saw the flop, 4 of
		// whom bet, give cb 40.
		float pfr = count > 0 ? 100f * raised / count : 0;
		float cb = raisedSawFlop > 0 ? 100f * cbets / raisedSawFlop : 0;
		// Without a database pfr and cb stay 0, and the first argument tells ScoreCalculator so.
		float score = ScoreCalculator.calculateScore(database != null, bb, h.players.size(), pfr, "");
		// All ranges are inclusive, and the table must have exactly seats players.
		return score >= scoreFrom && score <= scoreTo && bb >= bbFrom && bb <= bbTo && cb >= cbFrom && h.players.size() == seats;
	}

	/**
	 * Every line is read with from replaced by to, before it is handled.
	 */
	public void replaceText(String from, String to) {
		replacements.addElement(from);
		replacements.addElement(to);
	}

	/**
	 * false stops a running readStream after its current line; lines are then ignored.
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * The hands read completely since the last clearHands().
	 */
	public Vector getHands() {
		return hands;
	}

	public void clearHands() {
		// Emptying the list also makes storeHand and matchHand return false until another hand
		// closes.
		hands.removeAllElements();
	}

	/**
	 * The hands started ("Game #" lines read).
	 */
	public int getHandCount() {
		return handCount;
	}

	public void setHandCount(int handCount) {
		this.handCount = handCount;
	}

	/**
	 * The hands stored in the database.
	 */
	public int getParsedCount() {
		return parsedCount;
	}

	public void setParsedCount(int parsedCount) {
		this.parsedCount = parsedCount;
	}

	public MainWindowApi getApp() {
		return app;
	}

	public void setApp(MainWindowApi app) {
		this.app = app;
	}
}
