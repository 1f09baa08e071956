/*
 * Reads the poker client's window-title list from a file on every call and turns one line of it,
 * chosen by setActiveWnd, into its title. getClientFile also finds the tables' hand-history files
 * in the same directory.
 */
package poker.jni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * The poker client's windows, by index: the lines of the client's window-title list, one
 * "site:title" line per window (the stand-in client's windows.txt in $CARDDESK_CLIENT_DIR, default
 * stubs/client under the working directory). getWndName gives the title of the active line.
 */
public class JniTable {
	private int activeWnd;

	/**
	 * A file of the poker client: the window-title list "windows.txt" or a table's hand history.
	 */
	public static File getClientFile(String name) {
		// The directory is CARDDESK_CLIENT_DIR when that is set, otherwise the relative path
		// stubs/client, which is resolved against the working directory.
		String dir = System.getenv("CARDDESK_CLIENT_DIR");
		return new File(dir != null ? dir : "stubs/client", name);
	}

	/**
	 * The lines of the window-title list; empty when the client is not running (no list).
	 */
	public static Vector readWindowList() {
		Vector lines = new Vector();
		try {
			// The list is read afresh on every call, so an index refers to the list's order at
			// that moment and can shift as lines come and go.
			BufferedReader in = new BufferedReader(new FileReader(getClientFile("windows.txt")));
			String line;
			while ((line = in.readLine()) != null) {
				lines.addElement(line);
			}
			in.close();
		} catch (IOException e) {
			// no client running
		}
		return lines;
	}

	public void setActiveWnd(int index) {
		activeWnd = index;
	}

	/**
	 * The title of the active window, "" when there is none at that index.
	 */
	public String getWndName() {
		Vector lines = readWindowList();
		if (activeWnd < 0 || activeWnd >= lines.size()) {
			return "";
		}
		String line = (String) lines.elementAt(activeWnd);
		// Everything after the first ":" is the title, so "stars:Alpha: x" gives "Alpha: x"; a
		// line without ":" is returned whole.
		return line.substring(line.indexOf(':') + 1);
	}
}
