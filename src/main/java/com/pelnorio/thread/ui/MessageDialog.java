/*
 * Shows text in a modal box over owner; the call returns only after the user dismisses it.
 */
package com.pelnorio.thread.ui;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Shows a message in a modal box with an OK button.
 */
public class MessageDialog {

    public static void showMessage(JFrame owner, String text) {
        JOptionPane.showMessageDialog(owner, text);
    }
}
