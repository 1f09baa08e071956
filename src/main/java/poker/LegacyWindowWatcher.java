package poker;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import poker.clientsniffer.ClientSniffer;
import poker.jni.JniWindow;

/**
 * To make sure that the same JNI Window is open in the table-card
 * as the one that the program grabbed the info from. In case another window has
 * gotten the focus, so that the program grabs the info from this window
 * instead of the one we want.
 *
 */
public class LegacyWindowWatcher extends Thread {
	/** Poll interval in milliseconds */
	private static final long POLL_INTERVAL_MS = 1000;
	private JniWindow jniWindow;
	private ClientSniffer sniffer;
	private int tableIndex;
	private String windowName;
	private TableWindow tableWindow;
	private String caption;
	private boolean enabledFlag;
	private volatile boolean running;

	/**
	 * Constructor for the LegacyWindowWatcher object; starts the thread
	 */
	public LegacyWindowWatcher(JniWindow jniWindow, ClientSniffer sniffer, int tableIndex,
			String windowName, TableWindow tableWindow, String caption,
			boolean enabledFlag) {
		this.jniWindow = jniWindow;
		this.tableIndex = tableIndex;
		this.enabledFlag = enabledFlag;
		this.tableWindow = tableWindow;
		this.sniffer = sniffer;
		this.caption = caption;
		this.windowName = windowName;

		running = true;
		// The thread starts here, so every field has to be assigned before this call.
		start();
	}

	/** Run method for thread */
	public void run() {
		boolean equalStrings = true;
		String jniWindowSubStr;
		while (running) {
			/* Sleep a time */
			try {
				// Polls once a second; an interrupt is only printed and does not end the loop,
				// only setRunning(false) does.
				Thread.currentThread().sleep(POLL_INTERVAL_MS);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			/* Then check if window is still active */
			try {
				jniWindow.setActiveWnd(tableIndex);
				String name = jniWindow.getWndName();
				// Only the text before the first " - " is compared, ignoring case, so "Table 1 -
				// Holdem" matches "table 1 - Omaha". A name lacking " - " makes substring throw,
				// which counts as a mismatch.
				jniWindowSubStr = name.substring(0,name.indexOf(" - "));
				if (!jniWindowSubStr.equalsIgnoreCase(windowName.substring(0,windowName.indexOf(" - ")))) {
					System.out.println("JNI Table:" + jniWindow.getWndName());
					System.out.println("Windowname:" + windowName);
					System.out.println("Tableindex#:" + tableIndex);
					equalStrings = false;
				}
			} catch (RuntimeException e) {
				equalStrings = false;
			}
			/* No? Close the table window and give focus back to the main window */
			if (!equalStrings) {
				((JFrame)tableWindow).dispatchEvent(new WindowEvent(
					(JFrame)tableWindow, WindowEvent.WINDOW_CLOSING));
				// Runs after WINDOW_CLOSING has gone to the table window; the main window is then
				// shown and focused.
				sniffer.reset();
				((JFrame)tableWindow.getMainWindow()).setVisible(true);
				((JFrame)tableWindow.getMainWindow()).requestFocus();
				tableWindow = null;
				running = false;
			}
		}
	}

	public boolean isRunning()
	{
		return running;
	}

	public void setRunning(boolean running)
	{
		// The loop ends at its next check of running, after the current sleep.
		this.running = running;
	}
}
