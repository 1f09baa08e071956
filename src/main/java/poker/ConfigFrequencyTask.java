package poker;

import com.pelnorio.thread.ui.ProgressDialog;
import com.pelnorio.thread.BackgroundTask;

/**
 * Reloads the chosen cash stats view, or falls back to cash view 0 when another tab is showing.
 */
final class ConfigFrequencyTask extends BackgroundTask {

    final ConfigModel model;
    private final ProgressDialog progress;

    ConfigFrequencyTask(ConfigModel configModel, ProgressDialog ap) {
        model = configModel;
        progress = ap;
    }

    @Override
    public Object construct() {
        // Tab 0 is cash. View combo indices 0 to 6 map to loadFirstView through loadSeventhView.
        // The separate ifs re-read the combo each time, and an index outside 0..6 loads nothing.
        if (ConfigModel.getStatsView(model).getStatsTabs().getSelectedIndex() == 0) {
            if (ConfigModel.getStatsView(model).getCashStats().getViewCombo().getSelectedIndex() == 0) {
                ConfigModel.getStatsView(model).getCashStats().setSelectedView(0);

                ConfigModel.getStatsView(model).getCashStats().loadFirstView(false);

            }
            if (ConfigModel.getStatsView(model).getCashStats().getViewCombo().getSelectedIndex() == 1) {
                ConfigModel.getStatsView(model).getCashStats().setSelectedView(1);

                ConfigModel.getStatsView(model).getCashStats().loadSecondView(false);
            }
            if (ConfigModel.getStatsView(model).getCashStats().getViewCombo().getSelectedIndex() == 2) {
                ConfigModel.getStatsView(model).getCashStats().setSelectedView(2);

                ConfigModel.getStatsView(model).getCashStats().loadThirdView(false);


            }
            if (ConfigModel.getStatsView(model).getCashStats().getViewCombo().getSelectedIndex() == 3) {

                ConfigModel.getStatsView(model).getCashStats().setSelectedView(3);

                ConfigModel.getStatsView(model).getCashStats().loadFourthView(false);

            }
            if (ConfigModel.getStatsView(model).getCashStats().getViewCombo().getSelectedIndex() == 4) {
                ConfigModel.getStatsView(model).getCashStats().setSelectedView(4);

                ConfigModel.getStatsView(model).getCashStats().loadFifthView(false);

            }
            if (ConfigModel.getStatsView(model).getCashStats().getViewCombo().getSelectedIndex() == 5) {
                ConfigModel.getStatsView(model).getCashStats().setSelectedView(5);

                ConfigModel.getStatsView(model).getCashStats().loadSixthView(false);

            }
            if (ConfigModel.getStatsView(model).getCashStats().getViewCombo().getSelectedIndex() == 6) {
                ConfigModel.getStatsView(model).getCashStats().setSelectedView(6);

                ConfigModel.getStatsView(model).getCashStats().loadSeventhView(false);

            }

        } else {
            // On any other tab, the cash tab and first view are selected and the first view is
            // reloaded.
            ConfigModel.getStatsView(model).getCashStats().setSelectedView(0);


            model.getMainWindow().getStatsTabs().setSelectedIndex(0);
            model.getMainWindow().getCashStats().getViewCombo().setSelectedIndex(0);
            ConfigModel.getStatsView(model).getCashStats().loadFirstView(false);

        }
        return null;
    }

    /**
     * Unlike ConfigStartupTask, this does not call refreshStats().
     */
    @Override
    public void finished() {
        progress.close();
    }
}
