/*
 * Opens the live odds dialog for a fixed hand on a main window backed by an in-memory H2 database.
 * The test then reads every label in the dialog and checks that its button hides it and clears all
 * three option states on the config. collect walks the component tree depth first, so labels and
 * buttons in nested panels are found too.
 */
package com.pelnorio.thread.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import poker.MainWindow;
import poker.analysis.AnalysisModel;
import poker.analysis.Hand;
import poker.analysis.HandState;
import poker.db.Database;

class DialogHostTest {

    /**
     * Adds every descendant in the order getComponents returns them, each parent before its
     * children.
     */
    private static void collect(Container c, Vector found) {
        for (Component child : c.getComponents()) {
            found.addElement(child);
            if (child instanceof Container) {
                collect((Container) child, found);
            }
        }
    }

    /**
     * The live odds window rates the hole cards on the flop; its Close hides it and switches the
     * option off.
     */
    @Test
    void closeSwitchesTheLiveOddsOptionOff() throws Exception {
        MainWindow main = new MainWindow(new Database("jdbc:h2:mem:odds1;NON_KEYWORDS=SECOND"));
        // Both the flag and the check box are set, so the reset on close can be observed on each
        // of them.
        main.getConfig().setOptionEnabled(true);
        main.getConfig().getOptionCheckBox().setSelected(true);
        AnalysisModel analysis = new AnalysisModel();
        analysis.setHandState(new HandState(new Hand("AhKh", true), new Hand("QhJh2c9d")));
        new DialogHost(main, analysis);
        // Building the DialogHost alone must leave the option active and show the dialog.
        assertTrue(main.getConfig().isOptionActive());

        JDialog dialog = null;
        // The last visible owned JDialog wins; if none is found, dialog stays null and the next
        // line throws.
        for (Window w : main.getOwnedWindows()) {
            if (w instanceof JDialog && w.isVisible()) {
                dialog = (JDialog) w;
            }
        }
        Vector parts = new Vector();
        collect(dialog.getContentPane(), parts);
        Vector texts = new Vector();
        AbstractButton close = null;
        for (Object part : parts) {
            if (part instanceof JLabel) {
                texts.addElement(((JLabel) part).getText());
            }
            // The last button in the tree is taken as Close, so this search relies on Close being
            // the last or only button.
            if (part instanceof AbstractButton) {
                close = (AbstractButton) part;
            }
        }
        assertEquals("[Hole cards: Ah Kh   Board: Qh Jh 2c 9d, On the flop: high card, flush draw, gutshot, two overcards,"
                + " 15 outs: 54% to hit one by the river]", texts.toString());

        close.doClick();
        assertFalse(dialog.isVisible());
        assertFalse(main.getConfig().isOptionEnabled());
        assertFalse(main.getConfig().getOptionCheckBox().isSelected());
        assertFalse(main.getConfig().isOptionActive());
    }
}
