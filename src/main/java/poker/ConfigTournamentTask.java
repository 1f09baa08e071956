/*
 * Reloads the tournament statistics view that matches the tournament view combo when the
 * tournament tab is showing, or else switches to that tab and loads its first view. construct
 * returns null, and finished only closes the progress dialog.
 */
package poker;

import com.pelnorio.thread.ui.ProgressDialog;
import com.pelnorio.thread.BackgroundTask;

final class ConfigTournamentTask extends BackgroundTask {

    /**
     * Gives access to the main window whose tabs, tournament view combo and tournament stats panel
     * are driven.
     */
    final ConfigModel model;
    private final ProgressDialog progress;

    ConfigTournamentTask(ConfigModel configModel, ProgressDialog ap) {
        model = configModel;
        progress = ap;
    }

    @Override
    public Object construct() {
        // Stats tab 1 is the tournament tab, and the combo's choice is used only when that tab is
        // already selected.
        if (model.getMainWindow().getStatsTabs().getSelectedIndex() == 1) {
            // These are separate ifs, each re-reading the combo. Index n sets tournament view n
            // and calls the matching load method; for example, index 5 sets view 5 and calls
            // loadSixthView(false). Indices outside 0 to 6 load nothing.
            if (model.getMainWindow().getTournamentStats().getViewCombo().getSelectedIndex() == 0) {
                model.getMainWindow().getTournamentStats().setSelectedView(0);
                model.getMainWindow().getTournamentStats().loadFirstView(false);

            }
            if (model.getMainWindow().getTournamentStats().getViewCombo().getSelectedIndex() == 1) {
                model.getMainWindow().getTournamentStats().setSelectedView(1);
                model.getMainWindow().getTournamentStats().loadSecondView(false);
            }
            if (model.getMainWindow().getTournamentStats().getViewCombo().getSelectedIndex() == 2) {
                model.getMainWindow().getTournamentStats().setSelectedView(2);
                model.getMainWindow().getTournamentStats().loadThirdView(false);

            }
            if (model.getMainWindow().getTournamentStats().getViewCombo().getSelectedIndex() == 3) {
                model.getMainWindow().getTournamentStats().setSelectedView(3);
                model.getMainWindow().getTournamentStats().loadFourthView(false);

            }
            if (model.getMainWindow().getTournamentStats().getViewCombo().getSelectedIndex() == 4) {
                model.getMainWindow().getTournamentStats().setSelectedView(4);
                model.getMainWindow().getTournamentStats().loadFifthView(false);

            }
            if (model.getMainWindow().getTournamentStats().getViewCombo().getSelectedIndex() == 5) {
                model.getMainWindow().getTournamentStats().setSelectedView(5);
                model.getMainWindow().getTournamentStats().loadSixthView(false);

            }
            if (model.getMainWindow().getTournamentStats().getViewCombo().getSelectedIndex() == 6) {
                model.getMainWindow().getTournamentStats().setSelectedView(6);
                model.getMainWindow().getTournamentStats().loadSeventhView(false);

            }

        } else {
            // The view is reset to 0 before the tab is moved to 1 and the combo to 0. The first
            // view is loaded last, once all three agree.
            model.getMainWindow().getTournamentStats().setSelectedView(0);


            model.getMainWindow().getStatsTabs().setSelectedIndex(1);
            model.getMainWindow().getTournamentStats().getViewCombo().setSelectedIndex(0);
            model.getMainWindow().getTournamentStats().loadFirstView(false);

        }
        return null;
    }

    /**
     * Only closes the progress dialog and, unlike the startup task, does not refresh the main
     * window's stats.
     */
    @Override
    public void finished() {
        progress.close();
    }
}
