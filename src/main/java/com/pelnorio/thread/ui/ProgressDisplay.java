/*
 * Another name for ProgressDialog; owner and message are handed unchanged to its constructor.
 */
package com.pelnorio.thread.ui;

import java.awt.Frame;

/**
 * The progress dialog under the name its callers use.
 */
public class ProgressDisplay extends ProgressDialog {

    public ProgressDisplay(Frame owner, String message) {
        super(owner, message);
    }
}
