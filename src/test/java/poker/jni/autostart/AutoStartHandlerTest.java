/*
 * Checks the auto start handler against a client window list on disk. The test lists three Stars
 * windows, switches auto start on through settings/autostart.conf and marks two windows as live
 * tables. It then records every status the MainWindow sets and expects the one unattached window
 * to be reported by site name. Once that window is attached too, nothing more may be reported.
 */
package poker.jni.autostart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileWriter;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import poker.MainWindow;
import poker.db.Database;
import poker.jni.JniTable;

class AutoStartHandlerTest {

    /**
     * Creates or truncates the file and replaces its content with text.
     */
    private static void write(String path, String text) throws Exception {
        FileWriter out = new FileWriter(path);
        out.write(text);
        out.close();
    }

    /**
     * With auto start enabled, a listed Stars window that no live window follows is reported once
     * per check; once it is attached, it is no longer reported (an apostrophe in its name too).
     */
    @Test
    void reportsANewStarsWindowButNotAnAttachedOne() throws Exception {
        // A Vector collects the statuses; its synchronized methods let the status calls and the
        // test's reads share it.
        final Vector reports = new Vector();
        // getClientFile("") names the client directory, which must exist before windows.txt can be
        // written into it.
        JniTable.getClientFile("").mkdirs();
        // A line starting with # is a comment; each other line has the form site:window name.
        write(JniTable.getClientFile("windows.txt").getPath(), "# client windows\nstars:Delta - 1/2\nstars:Echo - 2/4\nstars:Fox's Den - 2/4\n");
        // MainWindow reads this when it is built; the finally block switches auto start off again
        // for later runs.
        write("settings/autostart.conf", "true\n");
        try {
            MainWindow main = new MainWindow(new Database("jdbc:h2:mem:auto1;NON_KEYWORDS=SECOND")) {
                public void setStatus(String status) {
                    reports.addElement(status);
                }
            };
            // These two names match listed windows, which leaves only "Echo - 2/4" unattached.
            main.getTables().addElement("Delta - 1/2");
            main.getTables().addElement("Fox's Den - 2/4");
            AutoStartHandler handler = main.getAutoStart();
            // While the handler runs, item 1 of the first menu is disabled; after stopAndWait it
            // is enabled again.
            assertFalse(main.getJMenuBar().getMenu(0).getItem(1).isEnabled());
            Thread.sleep(2500);
            assertEquals(1, reports.size());
            assertEquals("Poker Stars", reports.elementAt(0));

            // With Echo attached, every listed window has a live table, so the next 2 s must bring
            // no status at all.
            main.getTables().addElement("Echo - 2/4");
            reports.clear();
            Thread.sleep(2000);
            assertTrue(reports.isEmpty());
            handler.stopAndWait();
            assertTrue(main.getJMenuBar().getMenu(0).getItem(1).isEnabled());
        } finally {
            write("settings/autostart.conf", "false\n");
        }
    }
}
