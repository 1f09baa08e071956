/*
 * Handles closing a live table window. For a table whose name contains the tournament marker and
 * whose site matches the one checked, it may reopen that tournament in a new TournamentWindow when
 * the follow-tournament setting is on; otherwise it simply closes the window. When the window had
 * table info and the close-notice setting is on, it then reports the close, using the xray flag
 * read before closing.
 */
package poker;

import com.pelnorio.thread.ui.EventReporter;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {

    final LiveTableWindow window;

    WindowCloseListener(LiveTableWindow tableWindow) {
        window = tableWindow;
    }

    public void windowClosing(WindowEvent e) {
        //Close table window
        if (LiveTableWindow.getTableInfo(window) != null) {
            // Read before closeWindow runs, and the report below uses this saved value.
            boolean xray = LiveTableWindow.getTableInfo(window).isXray();
            String site = (LiveTableWindow.getTableInfo(window).getSiteName());
            // Both tests must pass: the name must contain "Tournament Table " anywhere, and the
            // site name must match ignoring case.
            if(LiveTableWindow.getTableInfo(window).getTableName().indexOf("Tournament Table ") > -1 && site.equalsIgnoreCase("PokerStars")){
                if(window.getMainWindow().getSettingsPanel().getFollowTournamentBox().isSelected()){
                    // Reopen the tournament by the table number taken from the table name
                    String tableName = LiveTableWindow.getTableInfo(window).getTableName();
                    // Example: "Tournament Table 12 x" gives "12 x", then "12" up to the first
                    // space, if any ("Tournament Table 12" gives "12"). Non-digits make parseInt
                    // throw.
                    String tableNumberText = tableName.substring(tableName.indexOf("Tournament Table ") + "Tournament Table ".length());
                    tableNumberText = tableNumberText.split(" ")[0].trim();
                    int tableNumber = Integer.parseInt(tableNumberText);
                    // The old window is closed before the tournament window is opened with the
                    // parsed table number.
                    window.closeWindow();
                    new TournamentWindow(window.getMainWindow(),tableNumber);
                }else{
                     window.closeWindow();
                }
            }else{
                window.closeWindow();
            }

            // Runs after every close path that had table info, including the reopen path, and
            // getSessionInfo is called after the window has been closed.
            if (window.getMainWindow().getSettingsPanel().getNotifyCloseBox().isSelected()) {
                new EventReporter().report(window.getMainWindow(), LiveTableWindow.getSessionInfo(window), "Live Window Closed", xray);
            }
        } else {
            // Without table info there is nothing to follow or report, so the window just closes.
            window.closeWindow();
        }
    }
}
