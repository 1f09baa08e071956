/*
 * The constructor builds, but does not start, a thread that runs construct(), stores its result
 * under the object's lock and then queues finished() on the event thread. Because the store and
 * the read share the lock, finished() can read the value through getResult(). Nothing runs until
 * start() is called.
 */
package com.pelnorio.thread;

import javax.swing.SwingUtilities;

/**
 * A worker in the classic style: construct() runs on its own thread, then finished() runs on the
 * event thread. The value construct() returned is kept for getResult().
 */
public abstract class BackgroundTask {
    private Object value;
    private ThreadHolder threadVar;

    public BackgroundTask() {
        final Runnable doFinished = new Runnable() {
            public void run() {
                finished();
            }
        };
        Runnable doConstruct = new Runnable() {
            public void run() {
                try {
                    setValue(construct());
                } finally {
                    threadVar.clear();
                }
                // Reached only when construct() returns normally; if it throws, the finally block
                // still runs but finished() is never queued.
                SwingUtilities.invokeLater(doFinished);
            }
        };
        threadVar = new ThreadHolder(new Thread(doConstruct));
    }

    /**
     * Computes the value to be returned by getResult(); runs on the worker thread.
     */
    public abstract Object construct();

    /**
     * Called on the event thread after construct() has returned.
     */
    public void finished() {
    }

    /**
     * Synchronized with setValue, so a read on the event thread sees the value the worker thread
     * wrote; it is null until construct() returns.
     */
    protected synchronized Object getResult() {
        return value;
    }

    private synchronized void setValue(Object x) {
        value = x;
    }

    /**
     * Starts the worker thread.
     */
    public void start() {
        Thread t = threadVar.getThread();
        if (t != null) {
            t.start();
        }
    }
}
