/*
 * Loads, at startup, the statistics view picked in the settings startup combo, on the cash tab or
 * the tournament tab depending on the model's two startup flags. Combo indices 0 to 6 stand for
 * the seven cash views and 7 to 13 for the seven tournament views. Each case sets the tab, then
 * the view, then loads that view. construct returns null, and finished closes the progress dialog
 * before refreshing the main window's stats.
 */
package poker;

import com.pelnorio.thread.ui.ProgressDialog;
import com.pelnorio.thread.BackgroundTask;

final class ConfigStartupTask extends BackgroundTask {

    /**
     * Source of the cash and tournament startup flags and of the main window whose settings panel,
     * tabs and stats panels are driven.
     */
    final ConfigModel model;
    private final ProgressDialog progress;

    ConfigStartupTask(ConfigModel configModel, ProgressDialog ap) {
        model = configModel;
        progress = ap;
    }

    @Override
    public Object construct() {
        // The cash and tournament blocks are independent ifs, so with both flags set both are
        // tried. A single combo index falls in only one of the two ranges, 0 to 6 or 7 to 13.
        if (model.isCashStartup()) {
            // The cash mapping is one to one: startup index n sets tab 0 and cash view n. Any
            // index above 6 matches nothing in this block.
            if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 0) {
                model.getMainWindow().getStatsTabs().setSelectedIndex(0);
                model.getMainWindow().getCashStats().setSelectedView(0);
                model.getMainWindow().getCashStats().loadFirstView(false);
            } else if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 1) {
                model.getMainWindow().getStatsTabs().setSelectedIndex(0);
                model.getMainWindow().getCashStats().setSelectedView(1);
                model.getMainWindow().getCashStats().loadSecondView(false);
            } else if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 2) {
                model.getMainWindow().getStatsTabs().setSelectedIndex(0);
                model.getMainWindow().getCashStats().setSelectedView(2);
                model.getMainWindow().getCashStats().loadThirdView(false);
            } else if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 3) {
                model.getMainWindow().getStatsTabs().setSelectedIndex(0);
                model.getMainWindow().getCashStats().setSelectedView(3);
                model.getMainWindow().getCashStats().loadFourthView(false);
            } else if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 4) {
                model.getMainWindow().getStatsTabs().setSelectedIndex(0);
                model.getMainWindow().getCashStats().setSelectedView(4);
                model.getMainWindow().getCashStats().loadFifthView(false);
            } else if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 5) {
                model.getMainWindow().getStatsTabs().setSelectedIndex(0);
                model.getMainWindow().getCashStats().setSelectedView(5);
                model.getMainWindow().getCashStats().loadSixthView(false);
            } else if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 6) {
                model.getMainWindow().getStatsTabs().setSelectedIndex(0);
                model.getMainWindow().getCashStats().setSelectedView(6);
                model.getMainWindow().getCashStats().loadSeventhView(false);
            }
        }
        // Tournament entries start at combo index 7, so the view number is the index minus 7.
        // Example: index 9 sets tab 1, tournament view 2 and calls loadThirdView(false).
        if (model.isTournamentStartup()) {
            // Writes a trace line to standard output each time the tournament flag is set, whether
            // or not an index matches.
            System.out.println("Load trny stats in startup");
            if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 7) {

                // The tab is switched to 1, the tournament tab, before the view is set and loaded,
                // the same order the cash branch uses with tab 0.
                model.getMainWindow().getStatsTabs().setSelectedIndex(1);
                model.getMainWindow().getTournamentStats().setSelectedView(0);
                model.getMainWindow().getTournamentStats().loadFirstView(false);

            } else if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 8) {

                model.getMainWindow().getStatsTabs().setSelectedIndex(1);
                model.getMainWindow().getTournamentStats().setSelectedView(1);
                model.getMainWindow().getTournamentStats().loadSecondView(false);


            } else if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 9) {

                model.getMainWindow().getStatsTabs().setSelectedIndex(1);
                model.getMainWindow().getTournamentStats().setSelectedView(2);
                model.getMainWindow().getTournamentStats().loadThirdView(false);

            } else if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 10) {

                model.getMainWindow().getStatsTabs().setSelectedIndex(1);
                model.getMainWindow().getTournamentStats().setSelectedView(3);
                model.getMainWindow().getTournamentStats().loadFourthView(false);

            } else if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 11) {

                model.getMainWindow().getStatsTabs().setSelectedIndex(1);
                model.getMainWindow().getTournamentStats().setSelectedView(4);
                model.getMainWindow().getTournamentStats().loadFifthView(false);

            } else if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 12) {
                model.getMainWindow().getStatsTabs().setSelectedIndex(1);
                model.getMainWindow().getTournamentStats().setSelectedView(5);
                model.getMainWindow().getTournamentStats().loadSixthView(false);

            } else if (model.getMainWindow().getSettingsPanel().getStartupStatsCombo().getSelectedIndex() == 13) {
                model.getMainWindow().getStatsTabs().setSelectedIndex(1);
                model.getMainWindow().getTournamentStats().setSelectedView(6);
                model.getMainWindow().getTournamentStats().loadSeventhView(false);

            }
        }
        // With neither flag set, or with an index outside 0 to 13, nothing is selected or loaded
        // and the task just returns.
        return null;
    }

    /**
     * After closing the progress dialog, this also refreshes the main window's stats, which the
     * frequency and tournament config tasks do not do.
     */
    @Override
    public void finished() {
        progress.close();
        model.getMainWindow().refreshStats();
    }
}
