package com.pelnorio.thread;

/**
 * Holds a reference to a thread that can be cleared.
 */
class ThreadHolder {
    private Thread thread;

    ThreadHolder(Thread thread) {
        this.thread = thread;
    }

    /**
     * Synchronized like clear, so a caller sees either the held thread or null.
     */
    synchronized Thread getThread() {
        return thread;
    }

    synchronized void clear() {
        thread = null;
    }
}
