/*
 * Checks the BackgroundTask thread contract. construct runs off the Swing event thread, finished
 * runs on it, and getResult called in finished returns what construct returned.
 */
package com.pelnorio.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class BackgroundTaskTest {

    @Test
    void constructRunsOffTheEventThreadAndFinishedOnIt() throws Exception {
        // The arrays let the anonymous subclass store values from its threads, which the test
        // thread reads after the latch opens.
        final boolean[] onEdt = new boolean[2];
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        new BackgroundTask() {
            public Object construct() {
                onEdt[0] = SwingUtilities.isEventDispatchThread();
                return "value";
            }

            public void finished() {
                onEdt[1] = SwingUtilities.isEventDispatchThread();
                result[0] = getResult();
                done.countDown();
            }
        }.start();
        // The wait gives up after ten seconds, so the test fails instead of hanging if finished
        // never runs.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertFalse(onEdt[0]);
        assertTrue(onEdt[1]);
        assertEquals("value", result[0]);
    }
}
