/*
 * Follows one client table for the live tracker. startTracking picks an untracked table from the
 * client's window-title list, opens a LiveTableWindow for it on the event thread, and then polls
 * on the calling thread. Each tick sleeps sleepCounter times 100 ms and then calls readHands,
 * which feeds the new complete lines of the table's hand history to a HandParser and to scanHands;
 * it then updates the table card. Polling stops when shutdown sets stopped, when reset clears
 * window, or when the table's name leaves the list. feed and position carry the read state from
 * tick to tick, and readHands and detach share them under the object's lock.
 */
package poker.clientsniffer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.swing.SwingUtilities;

import poker.MainWindow;
import poker.TableCard;
import poker.LiveTableWindow;
import poker.analysis.Hand;
import poker.analysis.HandState;
import poker.jni.JniTable;
import poker.logparsers.HandParser;
import poker.logparsers.LogTextUtils;
import poker.settings.SettingsModel;

/**
 * Follows one table of a poker client for the live tracker. startTracking takes the first table
 * window of the client's site (its "site:title" lines in the client's window-title list) that no
 * live window follows yet, opens the live table window for it and then, once per tick, stores the
 * hands newly written to the table's hand history ("table name.txt" next to the list, the table
 * name being the title up to " - ") and shows them, until it is shut down or the table's window is
 * gone. PSLP and PPLP say which client.
 */
public abstract class ClientSniffer {

	/** A tick is sleepCounter sleeps of this length. */
	private static final long SLEEP_MILLIS = 100;

	private TableCard table;
	private boolean fullUpdate;
	private volatile boolean stopped;
	/**
	 * Written on the event thread and cleared by reset from elsewhere. Readers copy it into a
	 * local first, so it cannot turn null between the check and the call.
	 */
	private volatile LiveTableWindow window;
	/**
	 * The full window title after the "site:" prefix; getTableName cuts it at the first " - ".
	 */
	private String title = "";
	/**
	 * The line's index in the window list at the moment the table was found.
	 */
	private int tableIndex = -1;
	private RandomAccessFile feed;
	/**
	 * Byte offset in the hand history up to which lines have gone to the parser. It only ever
	 * advances by whole lines.
	 */
	private long position;
	private HandParser parser;
	private int handCount;
	/**
	 * holeCards and board persist across ticks, so a hand split over two reads keeps its cards.
	 */
	private String holeCards = "";
	private String board = "";

	/** The client's prefix in the window-title list, e.g. "stars". */
	protected abstract String getSiteKey();

	/** The client's site name for the table info, e.g. "PokerStars". */
	protected abstract String getSiteName();

	public void setTable(TableCard table) {
		this.table = table;
	}

	/**
	 * true: the first pass stores the table's whole hand history, false: only hands written later.
	 */
	public void setFullUpdate(boolean fullUpdate) {
		this.fullUpdate = fullUpdate;
	}

	/**
	 * Blocks while it follows the table; false when the client shows no table to follow. With once
	 * set it returns after one tick.
	 */
	public boolean startTracking(int sleepCounter, boolean once) {
		// The card's main window must be a MainWindow, or this cast fails.
		final MainWindow main = (MainWindow) table.getMainWindow();
		if (!findTable(main)) {
			return false;
		}
		final SettingsModel info = new SettingsModel(getSiteName(), title, table.getToolbarView().isShowLiveHud());
		try {
			// invokeAndWait makes sure the window exists before the loop reads it. An interrupt,
			// or an exception thrown in the window's constructor, ends tracking with false.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					window = new LiveTableWindow(main, table, ClientSniffer.this, info);
					window.setVisible(true);
				}
			});
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return false;
		}
		main.setIndex(tableIndex);
		main.attachTable(title, window);
		parser = new HandParser();
		parser.setApp(main);
		// Without fullUpdate the read starts at the file's current length, so for a file of 5000
		// bytes the older hands are skipped. A missing file has length 0, so once it appears all
		// of it is read.
		position = fullUpdate ? 0 : JniTable.getClientFile(getTableName() + ".txt").length();
		do {
			// stopped is tested before each sleep, so shutdown cuts the wait short. An interrupt
			// is only printed, and the sleeping goes on.
			for (int i = 0; i < sleepCounter && !stopped; i++) {
				try {
					Thread.sleep(SLEEP_MILLIS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (stopped) {
				// the Go Live frame was closed: its table window closes as well
				final LiveTableWindow w = window;
				// w is read once, so a reset between the test and the queued close cannot make it
				// null.
				if (w != null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							w.closeWindow();
						}
					});
				}
				return true;
			}
			// readHands runs before the labels are set, so the count shown includes this tick's
			// hands.
			readHands(main);
			table.getStatusLabel().setText(getTableName());
			table.getTrackerLabel().setText(handCount + " hands");
			table.relayout();
			// Tracking ends when reset has cleared window or when the client no longer lists the
			// table, and the card then gets focus.
			if (window == null || !isListed()) {
				table.setFocused(true);
				return true;
			}
		} while (!once);
		return true;
	}

	/**
	 * The first window of this client that is not attached to the main window yet (the table's
	 * title when the card names one).
	 */
	private boolean findTable(MainWindow main) {
		Vector lines = JniTable.readWindowList();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			if (line.startsWith(getSiteKey() + ":")) {
				String name = line.substring(getSiteKey().length() + 1);
				// A line is skipped when any tracked title has the same name before " - ",
				// ignoring case. When the card names a title, only an exact match is taken: a card
				// title "Alpha - 1/2" matches the line "stars:Alpha - 1/2" but not "stars:Alpha".
				if (!isTracked(main.getTables(), name) && (table.getTableTitle() == null || name.equals(table.getTableTitle()))) {
					title = name;
					tableIndex = i;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Whether a window of this client still shows the table, whatever follows its name.
	 */
	private boolean isListed() {
		Vector lines = JniTable.readWindowList();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			// Only the name before " - " is compared, ignoring case, so a change later in the
			// title does not end tracking.
			if (line.startsWith(getSiteKey() + ":") && nameOf(line.substring(getSiteKey().length() + 1)).equalsIgnoreCase(getTableName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether one of the tracked titles shows this window's table, whatever follows its name.
	 */
	public static boolean isTracked(Vector tables, String title) {
		for (int j = 0; j < tables.size(); j++) {
			// Both sides go through nameOf, so "Alpha - 6 max" and "alpha" count as the same
			// table.
			if (nameOf(title).equalsIgnoreCase(nameOf(tables.elementAt(j).toString()))) {
				return true;
			}
		}
		return false;
	}

	private String getTableName() {
		return nameOf(title);
	}

	private static String nameOf(String title) {
		// Cuts at the first " - ", so "Alpha - B - C" gives "Alpha"; a title without " - " is
		// returned whole.
		return title.indexOf(" - ") > -1 ? title.substring(0, title.indexOf(" - ")) : title;
	}

	/**
	 * Stores the complete lines added to the hand history since the last tick and shows the state
	 * of each hand they end.
	 */
	private synchronized void readHands(MainWindow main) {
		byte[] bytes;
		int end;
		try {
			File file = JniTable.getClientFile(getTableName() + ".txt");
			// The file is opened on the first tick at which it exists and stays open across ticks.
			// After detach closes it, a later tick reopens it and carries on at the same position.
			if (feed == null) {
				if (!file.exists()) {
					return;
				}
				feed = new RandomAccessFile(file, "r");
			}
			// When nothing is new, or the file has become shorter, position stays unchanged.
			if (feed.length() <= position) {
				return;
			}
			bytes = new byte[(int) (feed.length() - position)];
			feed.seek(position);
			feed.readFully(bytes);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// a line still being written waits for the next tick
		end = bytes.length;
		while (end > 0 && bytes[end - 1] != '\n') {
			end--;
		}
		// Only bytes up to and including the last newline count as read. If 120 new bytes have
		// their last newline at index 99, position advances by 100 and the other 20 are read again
		// next tick; with no newline at all it does not move.
		position += end;
		// The parser's count taken before and after the read gives the number of hands this chunk
		// added. The main window is told about them on the event thread.
		int before = parser.getParsedCount();
		parser.readStream(new BufferedInputStream(new ByteArrayInputStream(bytes, 0, end)));
		int added = parser.getParsedCount() - before;
		if (added > 0) {
			handCount += added;
			final int count = added;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					main.handsAdded(count);
				}
			});
		}
		// A fresh stream over the same complete lines feeds scanHands, independent of what the
		// parser consumed.
		Vector states = scanHands(new BufferedInputStream(new ByteArrayInputStream(bytes, 0, end)));
		LiveTableWindow w = window;
		// The window is read once, so if it was gone at that moment no state is posted. Otherwise
		// the states of the ended hands are posted in order.
		for (int i = 0; i < states.size() && w != null; i++) {
			w.postHandState((HandState) states.elementAt(i));
		}
	}

	/**
	 * Follows the cards of the hands in the lines; the states of the hands that ended.
	 */
	private Vector scanHands(BufferedInputStream in) {
		Vector states = new Vector();
		// The loop ends at the first line of length 0 that readLine gives.
		for (String line = LogTextUtils.readLine(in); line.length() > 0; line = LogTextUtils.readLine(in)) {
			// A "Game #" line starts a new hand and clears both card strings. An "#EOG." line ends
			// the hand with the cards collected so far.
			if (line.indexOf("Game #") > -1) {
				holeCards = "";
				board = "";
			} else if (line.indexOf("#EOG.") > -1) {
				states.addElement(new HandState(new Hand(holeCards, true), new Hand(board)));
			} else if (line.indexOf("Dealing Hole Cards") > -1 || (holeCards.length() == 0 && line.indexOf(" shows ") > -1)) {
				holeCards = cardsOf(line);
			} else if (line.indexOf("Dealing the ") > -1) {
				// Each "Dealing the " line appends its cards, so the board grows, for example from
				// "AhKd2c" to "AhKd2c5s".
				board = board + cardsOf(line);
			}
		}
		return states;
	}

	/** The cards in the line's brackets, "[ Ah, Kd ]" giving "AhKd". */
	private static String cardsOf(String line) {
		StringBuffer cards = new StringBuffer();
		// A line without a "[" followed later by a "]" gives "". Spaces and punctuation inside the
		// brackets are dropped.
		if (line.indexOf('[') > -1 && line.indexOf(']') > line.indexOf('[')) {
			String text = line.substring(line.indexOf('[') + 1, line.indexOf(']'));
			for (int i = 0; i < text.length(); i++) {
				if (Character.isLetterOrDigit(text.charAt(i))) {
					cards.append(text.charAt(i));
				}
			}
		}
		return cards.toString();
	}

	public boolean isRingGame() {
		// Any title containing "Tournament", wherever it appears, makes this false.
		return title.indexOf("Tournament") < 0;
	}

	/**
	 * The main window's title once tracking has stopped.
	 */
	public String getTitleText() {
		return table.getMainWindow().getProductName() + " - last live table: " + getTableName();
	}

	/**
	 * The tracked window's index in the client's window list, -1 before one is found.
	 */
	public int getHandle() {
		return tableIndex;
	}

	/**
	 * Lets go of the hand history of the window with that index.
	 */
	public synchronized void detach(int handle) {
		// Any other handle, or a file that is not open, leaves everything as it is.
		if (handle == tableIndex && feed != null) {
			try {
				feed.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			feed = null;
		}
	}

	/**
	 * Forgets the table after its live window was closed; tracking then ends at the next tick.
	 */
	public void reset() {
		window = null;
	}

	public void shutdown() {
		// The polling thread sees this volatile flag within one 100 ms sleep and then closes the
		// live window.
		stopped = true;
	}
}
