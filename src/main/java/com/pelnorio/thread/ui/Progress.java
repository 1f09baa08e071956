/*
 * The same progress dialog as ProgressDialog under another name; arguments pass straight through.
 */
package com.pelnorio.thread.ui;

import java.awt.Frame;

/**
 * The progress dialog under the name its callers use.
 */
public class Progress extends ProgressDialog {

    public Progress(Frame owner, String message) {
        super(owner, message);
    }
}
