package com.pelnorio.thread;

import javax.swing.SwingWorker;

/**
 * A background task: doInBackground() runs on a worker thread, done() on the event thread.
 * Start it with execute().
 */
public abstract class ThreadTask extends SwingWorker<Object, Object> {
}
