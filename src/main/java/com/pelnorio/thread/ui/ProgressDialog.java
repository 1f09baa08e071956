/*
 * The dialog is non-modal, so setVisible(true) returns at once and the caller can start its task
 * right after. The message serves as both title and label, and the bar runs with no known end.
 * close() and done() both hide the window and release it.
 */
package com.pelnorio.thread.ui;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * A small window with a message and a busy bar, shown while a task works; close() removes it.
 */
public class ProgressDialog extends JDialog {

    public ProgressDialog(Frame owner, String message) {
        super(owner, message, false);
        JLabel label = new JLabel(message);
        label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(bar, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    public void close() {
        setVisible(false);
        dispose();
    }

    public void done() {
        close();
    }
}
