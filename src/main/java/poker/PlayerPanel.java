/*
 * Lists the players of the table named at construction, keeping the JList in step with the
 * database through reload, which the constructor, the main window after new hands and the search
 * all call. A label below shows a nickname set from outside.
 */
package poker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import poker.db.Database;

/**
 * The list of players of one player table (PLAYER or TPLAYER); each entry reads
 * "<playerid> <nickname>". Below it, the nickname the statistics were last shown for.
 */
@SuppressWarnings("serial")
public class PlayerPanel extends JPanel {

	private final Database database;
	/**
	 * Put straight into the SQL, so it has to be a table name with playerid and nickname columns.
	 */
	private final String playerTable;
	private final DefaultListModel listModel = new DefaultListModel();
	private final JList playerList = new JList(listModel);
	private final JLabel nicknameLabel = new JLabel(" ");

	public PlayerPanel(Database database, String playerTable) {
		super(new BorderLayout());
		this.database = database;
		this.playerTable = playerTable;
		// Multiple selection lets the search select every player it found at once.
		playerList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JScrollPane scroll = new JScrollPane(playerList);
		scroll.setPreferredSize(new Dimension(160, 300));
		add(new JLabel("Players"), BorderLayout.NORTH);
		add(scroll, BorderLayout.CENTER);
		add(nicknameLabel, BorderLayout.SOUTH);
		reload();
	}

	/**
	 * Reads the players again and adds the new ones in their place; the selection stays.
	 */
	public void reload() {
		try {
			// Rows come sorted by nickname, the order the merge below relies on.
			ResultSet rs = database.executeQuery("SELECT playerid, nickname FROM " + playerTable + " ORDER BY nickname");
			// Walks rows and list together: a row that differs from entry i, or lies past the end,
			// is inserted at i and the rest shift down. Example: list "1 A","3 C" and rows "1
			// A","2 B","3 C": i=1 inserts "2 B", then i=2 matches "3 C". Entries are only ever
			// inserted, never removed.
			for (int i = 0; rs.next(); i++) {
				String entry = rs.getInt(1) + " " + rs.getString(2);
				if (i >= listModel.size() || !entry.equals(listModel.get(i))) {
					listModel.add(i, entry);
				}
			}
			rs.close();
		} catch (SQLException e) {
			// On a database error the list keeps what it already had, which may be partly updated.
			e.printStackTrace();
		}
	}

	public JList getPlayerList() {
		return playerList;
	}

	public JList getList() {
		return playerList;
	}

	/**
	 * Shows the nickname the statistics were last loaded for.
	 */
	public void showNickname(String nickname) {
		// null shows a single space so the label keeps its height instead of collapsing.
		nicknameLabel.setText(nickname == null ? " " : nickname);
	}
}
