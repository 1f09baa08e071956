/*
 * The shared non-modal progress dialog, reachable from this package; owner and message pass
 * straight to ProgressDialog.
 */
package com.pelnorio.task.progress;

import java.awt.Frame;

import com.pelnorio.thread.ui.ProgressDialog;

/**
 * The progress dialog under the name the stats2 views use.
 */
public class ProgressDisplay extends ProgressDialog {

    public ProgressDisplay(Frame owner, String message) {
        super(owner, message);
    }
}
