/*
 * Imports bundled hand-history resources into fresh in-memory H2 databases and checks the stored
 * rows with SQL. runImport returns two numbers: the first is the hands found, or a negative code
 * (-1 for a file with no hand, -2 for one that could not be read), and the second is the hands
 * stored. row flattens a result set into one string, so a whole table compares in a single
 * assertion.
 */
package poker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.pelnorio.thread.ui.ProgressDialog;

import poker.db.Database;

class ImportTaskTest {

    static MainWindow window(String name) throws Exception {
        // Each test passes its own name, so H2 gives each one a separate in-memory store.
        // NON_KEYWORDS=SECOND lets SECOND be used as an ordinary identifier.
        return new MainWindow(new Database("jdbc:h2:mem:" + name + ";NON_KEYWORDS=SECOND"));
    }

    static Vector importFile(MainWindow window, String resource) throws Exception {
        // Copied into a Vector so toString gives the "[a, b]" form the assertions compare.
        return new Vector(ImportTask.runImport(new ImportTask(window, new File(ImportTaskTest.class.getResource(resource).toURI()))));
    }

    static String row(MainWindow window, String sql) throws Exception {
        ResultSet rs = window.getDbTable().executeQuery(sql);
        StringBuffer text = new StringBuffer();
        while (rs.next()) {
            // Columns are joined by spaces and rows by "|", and a SQL NULL prints as "null". For
            // example, two rows of two columns give "1 a|2 b", and an empty column shows as a
            // doubled space.
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                text.append(i > 1 ? " " : (text.length() > 0 ? "|" : "")).append(rs.getString(i));
            }
        }
        rs.close();
        return text.toString();
    }

    @Test
    void importsRingAndTournamentHands() throws Exception {
        MainWindow window = window("import1");
        // five hands start, the third is cut off by a two-card flop and is not stored
        assertEquals("[5, 4]", importFile(window, "/poker/hands.txt").toString());

        // Of the four stored hands, 101 and 102 are ring games kept in GAME, and 201 and 202 are
        // tournament games kept in TGAME.
        assertEquals("101 Alpha $1/$2 No Limit 3 2024-03-01 20:00:00 As7d2c 9s 3h 78.0 2.0 Alice 1|102 Alpha $1/$2 No Limit 3 2024-03-01 20:05:00 Qh8d3s 2d Kc 105.0 2.0 Alice 1",
                row(window, "SELECT gameid, tablename, level, nrofplayers, timein, flop, turn, river, pot, rake, winner, sessionid FROM GAME ORDER BY gameid"));
        // seat, cards, action1..4, totalmoneywon, won, sawflop, showdown, showdownwon, wonsawflop, raisedpreflop, raisedwhenfirsttoenter, allin
        String columns = "SELECT a.seat, a.cards, a.action1, a.action2, a.action3, a.action4, a.totalmoneywon, a.won, a.sawflop, a.showdown, a.showdownwon,"
                + " a.wonsawflop, a.raisedpreflop, a.raisedwhenfirsttoenter, a.allin FROM ";
        // Each "|"-separated group is one player's ACTION row, sorted by nickname; empty cards and
        // unused action columns show as blanks.
        assertEquals("1 AhKd r b x b 38.0 1 1 0 0 1 1 0 0|2  f    -2.0 0 0 0 0 0 0 0 0|0  r,c c x f -38.0 0 1 0 0 0 1 1 0",
                row(window, columns + "ACTION a, PLAYER p WHERE a.playerid = p.playerid AND gameid = 101 ORDER BY p.nickname"));
        assertEquals("0 QsQc c r   51.0 1 1 1 1 1 0 0 1|1  f    -1.0 0 0 0 0 0 0 0 0|2 8h8s x b,c   -52.0 0 1 1 0 0 0 0 0",
                row(window, columns + "ACTION a, PLAYER p WHERE a.playerid = p.playerid AND gameid = 102 ORDER BY p.nickname"));
        assertEquals("0 AhAd r    1515.0 1 1 1 1 1 1 1 1|1  f    -15.0 0 0 0 0 0 0 0 0|2 KhKd c    -1500.0 0 1 1 0 0 0 0 1",
                row(window, columns + "TACTION a, TPLAYER p WHERE a.playerid = p.playerid AND gameid = 201 ORDER BY p.nickname"));
        assertEquals("201 501 No Limit Level 1 (10/20) 3 3015.0 Alice|202 501 No Limit Level 2 (15/30) 2 2970.0 Alice",
                row(window, "SELECT gameid, tourneyid, level, nrofplayers, pot, winner FROM TGAME ORDER BY gameid"));
        assertEquals("Alice 1 18.0|Bob 2 12.0|Carl 3 0.0",
                row(window, "SELECT p.nickname, t.place, t.won FROM TOURNAMENT t, TPLAYER p WHERE t.playerid = p.playerid AND t.tourneyid = 501 ORDER BY place"));
        assertEquals("NL 10.0 1.0 3 Alice Bob Carl", row(window, "SELECT s.type, s.buyin, s.fee, s.nrofplayers, a.nickname, b.nickname, c.nickname"
                + " FROM TOURNAMENTSUMMARY s, TPLAYER a, TPLAYER b, TPLAYER c WHERE s.first = a.playerid AND s.second = b.playerid AND s.third = c.playerid"));

        // the hands are in the file once, so a second import stores none
        assertEquals("[5, 0]", importFile(window, "/poker/hands.txt").toString());
        // GAME still holds only the two ring hands, so the repeats were skipped rather than stored
        // twice.
        assertEquals("2", row(window, "SELECT COUNT(*) FROM GAME"));
    }

    @Test
    void aFileWithoutHandsOrUnreadableGivesAnError() throws Exception {
        MainWindow window = window("import2");
        ImportTask task = new ImportTask(window, new File(getClass().getResource("/poker/notes.txt").toURI()));
        // The file is read but holds no hand, and the message names the file by its name only,
        // without its path.
        assertEquals("[-1, 0]", ImportTask.runImport(task).toString());
        assertEquals("notes.txt is not a hand history: no \"Game #\" hand was found in it.", ImportTask.getErrorMessage(task));
        assertEquals("0", row(window, "SELECT COUNT(*) FROM GAME"));

        task = new ImportTask(window, new File("no-such-file.txt"));
        // Only the start of the message is fixed; the text after the colon is not checked.
        assertEquals("[-2, 0]", ImportTask.runImport(task).toString());
        assertTrue(ImportTask.getErrorMessage(task).startsWith("no-such-file.txt could not be read: "));
    }

    @Test
    void aHandAfterManyChatLinesIsImported() throws Exception {
        StringBuffer text = new StringBuffer();
        // 200,000 lines of eight characters put about 1.6 million characters of chat ahead of the
        // only hand in the file.
        for (int i = 0; i < 200000; i++) {
            text.append("Bob: gl\n");
        }
        text.append("Game #1 - $1/$2 No Limit - Alpha - 2024-03-01 20:00:00\nBob posted small blind [$1]\nCarl posted big blind [$2]\n"
                + "Bob folded\nCarl wins $3\n#EOG.\n");
        File file = File.createTempFile("chat", ".txt");
        file.deleteOnExit();
        Files.writeString(file.toPath(), text);
        // [1, 1] means the single hand was both found and stored.
        assertEquals("[1, 1]", ImportTask.runImport(new ImportTask(window("import4"), file)).toString());
    }

    @Test
    void anAbortedImportReachesTheAbortBranch() throws Exception {
        MainWindow window = window("import3");
        ImportTask task = new ImportTask(window, new File(getClass().getResource("/poker/hands.txt").toURI()));
        // The task is aborted before ImportResultTask starts it, so no hand may be stored and the
        // window's status must become "Aborted".
        task.abort();
        new ImportResultTask(task, new ProgressDialog(window, "Importing")).start();
        // before the mend, -10 showed the (modal) error message instead of handleAbort()
        for (int i = 0; i < 100 && !"Aborted".equals(window.getStatus()); i++) {
            Thread.sleep(50);
        }
        assertEquals("Aborted", window.getStatus());
        assertEquals("0", row(window, "SELECT COUNT(*) FROM GAME"));
    }
}
