/*
 * Hides and disposes a dialog, then switches off an option on the config of the window that
 * DialogHost.windowOf returns for the owner, clearing the enabled flag, its check box and the
 * active flag.
 */
package com.pelnorio.thread.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Closes the dialog and switches the related option off.
 */
final class DialogCloseListener implements ActionListener {
    final DialogHost owner;
    private final JDialog dialog;

    DialogCloseListener(DialogHost owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
        dialog.dispose();
        // The window is looked up again for each of the three steps, and the check box is cleared
        // along with both flags so the shown state matches them.
        DialogHost.windowOf(owner).getConfig().setOptionEnabled(false);
        DialogHost.windowOf(owner).getConfig().getOptionCheckBox().setSelected(false);
        DialogHost.windowOf(owner).getConfig().setOptionActive(false);
    }
}
