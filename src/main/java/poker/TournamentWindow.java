/*
 * Polls the window list once a second from a Swing timer and shows every tournament table title it
 * finds. It hands the first title that is neither the closed table nor already followed to the
 * main window, then closes itself. The timer runs until a table is handed over or the window is no
 * longer displayable.
 */
package poker;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import poker.clientsniffer.ClientSniffer;
import poker.jni.JniTable;

/**
 * Follows a PokerStars tournament after its table N closed: every second it lists the client's
 * tournament tables, and when one that no live window follows shows up (the player was moved
 * there) it tells the main window, which goes live on it, and closes.
 */
@SuppressWarnings("serial")
public class TournamentWindow extends JFrame implements ActionListener {

	private final MainWindow main;
	private final int tableNumber;
	private final DefaultListModel tableList = new DefaultListModel();
	private final Timer timer = new Timer(1000, this);

	public TournamentWindow(MainWindow main, int tableNumber) {
		super("Tournament - table " + tableNumber + " closed");
		this.main = main;
		this.tableNumber = tableNumber;
		getContentPane().add(new JLabel(" Following the tournament from table " + tableNumber + "..."), BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(new JList(tableList)), BorderLayout.CENTER);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(380, 180);
		setVisible(true);
		timer.start();
	}

	public void actionPerformed(ActionEvent e) {
		// Closing the window disposes it, so the next tick finds it undisplayable and stops the
		// timer.
		if (!isDisplayable()) {
			timer.stop();
			return;
		}
		Vector lines = JniTable.readWindowList();
		String next = null;
		// The list is rebuilt on every tick, so it shows only the titles read this time.
		tableList.clear();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			if (line.startsWith("stars:") && line.indexOf("Tournament Table ") > -1) {
				String title = line.substring("stars:".length());
				tableList.addElement(title);
				// The trailing space makes the match end at the number. For table 3, "Tournament
				// Table 31 " does not contain "Tournament Table 3 ", so table 31 can still be
				// chosen.
				if (next == null && (title + " ").indexOf("Tournament Table " + tableNumber + " ") < 0 && !ClientSniffer.isTracked(main.getTables(), title)) {
					next = title;
				}
			}
		}
		if (next != null) {
			// Stopping the timer first means no later tick can pick a second table.
			timer.stop();
			dispose();
			main.followTable(next);
		}
	}
}
