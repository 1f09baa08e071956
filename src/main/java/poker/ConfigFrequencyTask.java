/*
 * Reloads the cash statistics view that matches the cash view combo, or, when another stats tab is
 * showing, switches to the cash tab and loads its first view. construct does the loading and
 * returns null, and finished only closes the progress dialog passed in by the caller.
 */
package poker;

import com.pelnorio.thread.ui.ProgressDialog;
import com.pelnorio.thread.BackgroundTask;

final class ConfigFrequencyTask extends BackgroundTask {

    /**
     * The main window reached through this model supplies the tabs, the view combo and the cash
     * stats panel that construct reads and drives.
     */
    final ConfigModel model;
    private final ProgressDialog progress;

    ConfigFrequencyTask(ConfigModel configModel, ProgressDialog ap) {
        model = configModel;
        progress = ap;
    }

    @Override
    public Object construct() {
        // Stats tab 0 is the cash tab, and the combo's current choice is used only when that tab
        // is already showing.
        if (model.getMainWindow().getStatsTabs().getSelectedIndex() == 0) {
            // These seven checks are separate ifs, not else-if, and each one re-reads the combo.
            // Combo index n reaches setSelectedView(n) and the matching load method, and an index
            // outside 0 to 6 loads nothing. Example: index 3 selects view 3 and calls
            // loadFourthView(false).
            if (model.getMainWindow().getCashStats().getViewCombo().getSelectedIndex() == 0) {
                model.getMainWindow().getCashStats().setSelectedView(0);

                model.getMainWindow().getCashStats().loadFirstView(false);

            }
            if (model.getMainWindow().getCashStats().getViewCombo().getSelectedIndex() == 1) {
                model.getMainWindow().getCashStats().setSelectedView(1);

                model.getMainWindow().getCashStats().loadSecondView(false);
            }
            if (model.getMainWindow().getCashStats().getViewCombo().getSelectedIndex() == 2) {
                model.getMainWindow().getCashStats().setSelectedView(2);

                model.getMainWindow().getCashStats().loadThirdView(false);


            }
            if (model.getMainWindow().getCashStats().getViewCombo().getSelectedIndex() == 3) {

                model.getMainWindow().getCashStats().setSelectedView(3);

                model.getMainWindow().getCashStats().loadFourthView(false);

            }
            if (model.getMainWindow().getCashStats().getViewCombo().getSelectedIndex() == 4) {
                model.getMainWindow().getCashStats().setSelectedView(4);

                model.getMainWindow().getCashStats().loadFifthView(false);

            }
            if (model.getMainWindow().getCashStats().getViewCombo().getSelectedIndex() == 5) {
                model.getMainWindow().getCashStats().setSelectedView(5);

                model.getMainWindow().getCashStats().loadSixthView(false);

            }
            if (model.getMainWindow().getCashStats().getViewCombo().getSelectedIndex() == 6) {
                model.getMainWindow().getCashStats().setSelectedView(6);

                model.getMainWindow().getCashStats().loadSeventhView(false);

            }

        } else {
            // From any other tab the view is reset to 0 first. The tab and the combo are then
            // moved to match, and the first view is loaded last, so panel, tab and combo all agree
            // when loading starts.
            model.getMainWindow().getCashStats().setSelectedView(0);


            model.getMainWindow().getStatsTabs().setSelectedIndex(0);
            model.getMainWindow().getCashStats().getViewCombo().setSelectedIndex(0);
            model.getMainWindow().getCashStats().loadFirstView(false);

        }
        return null;
    }

    /**
     * construct returns null, so there is no result to read here, and the dialog is closed
     * whichever view was loaded.
     */
    @Override
    public void finished() {
        progress.close();
    }
}
