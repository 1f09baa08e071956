package poker;

import com.pelnorio.thread.ui.ProgressDialog;
import com.pelnorio.thread.BackgroundTask;

/**
 * Reloads the chosen tournament stats view, or falls back to tournament view 0 when another tab is
 * showing.
 */
final class ConfigTournamentTask extends BackgroundTask {

    final ConfigModel model;
    private final ProgressDialog progress;

    ConfigTournamentTask(ConfigModel configModel, ProgressDialog ap) {
        model = configModel;
        progress = ap;
    }

    @Override
    public Object construct() {
        // Tab 1 is tournaments. View combo indices 0 to 6 map to loadFirstView through
        // loadSeventhView. The separate ifs re-read the combo each time, and an index outside 0..6
        // loads nothing.
        if (ConfigModel.getStatsView(model).getStatsTabs().getSelectedIndex() == 1) {
            if (ConfigModel.getStatsView(model).getTournamentStats().getViewCombo().getSelectedIndex() == 0) {
                ConfigModel.getStatsView(model).getTournamentStats().setSelectedView(0);
                ConfigModel.getStatsView(model).getTournamentStats().loadFirstView(false);

            }
            if (ConfigModel.getStatsView(model).getTournamentStats().getViewCombo().getSelectedIndex() == 1) {
                ConfigModel.getStatsView(model).getTournamentStats().setSelectedView(1);
                ConfigModel.getStatsView(model).getTournamentStats().loadSecondView(false);
            }
            if (ConfigModel.getStatsView(model).getTournamentStats().getViewCombo().getSelectedIndex() == 2) {
                ConfigModel.getStatsView(model).getTournamentStats().setSelectedView(2);
                ConfigModel.getStatsView(model).getTournamentStats().loadThirdView(false);

            }
            if (ConfigModel.getStatsView(model).getTournamentStats().getViewCombo().getSelectedIndex() == 3) {
                ConfigModel.getStatsView(model).getTournamentStats().setSelectedView(3);
                ConfigModel.getStatsView(model).getTournamentStats().loadFourthView(false);

            }
            if (ConfigModel.getStatsView(model).getTournamentStats().getViewCombo().getSelectedIndex() == 4) {
                ConfigModel.getStatsView(model).getTournamentStats().setSelectedView(4);
                ConfigModel.getStatsView(model).getTournamentStats().loadFifthView(false);

            }
            if (ConfigModel.getStatsView(model).getTournamentStats().getViewCombo().getSelectedIndex() == 5) {
                ConfigModel.getStatsView(model).getTournamentStats().setSelectedView(5);
                ConfigModel.getStatsView(model).getTournamentStats().loadSixthView(false);

            }
            if (ConfigModel.getStatsView(model).getTournamentStats().getViewCombo().getSelectedIndex() == 6) {
                ConfigModel.getStatsView(model).getTournamentStats().setSelectedView(6);
                ConfigModel.getStatsView(model).getTournamentStats().loadSeventhView(false);

            }

        } else {
            // On any other tab, the tournament tab and its first view are selected and the first
            // view is reloaded.
            ConfigModel.getStatsView(model).getTournamentStats().setSelectedView(0);


            model.getMainWindow().getStatsTabs().setSelectedIndex(1);
            model.getMainWindow().getTournamentStats().getViewCombo().setSelectedIndex(0);
            ConfigModel.getStatsView(model).getTournamentStats().loadFirstView(false);

        }
        return null;
    }

    /**
     * Only closes the progress dialog; no stats refresh follows.
     */
    @Override
    public void finished() {
        progress.close();
    }
}
