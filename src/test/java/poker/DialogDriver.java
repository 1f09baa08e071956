/*
 * Answers modal dialogs from a daemon thread. The constructor starts the thread, which looks
 * through the open windows for each step's title in turn and runs that step's action on the event
 * thread via invokeAndWait. drive starts the driver before running the action, because a modal
 * setVisible inside invokeAndWait blocks until a step closes the dialog. Failures are stored and
 * rethrown on the test thread.
 */
package poker;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Test helper: answers the modal dialogs a test opens. Each step waits for a newly shown dialog
 * with the given title and runs its action on the event thread.
 */
public class DialogDriver extends Thread {

    /** One answer: the title of the dialog to wait for and what to do with it. */
    public record Step(String title, Consumer<JDialog> action) {
    }

    private final Step[] steps;
    /**
     * Written by the driver thread and read by the test thread after join, hence volatile.
     */
    private volatile Throwable failure;

    public DialogDriver(Step... steps) {
        this.steps = steps;
        // A daemon thread, so a driver still waiting cannot keep the JVM alive once the tests end.
        setDaemon(true);
        start();
    }

    public void run() {
        JDialog last = null;
        try {
            for (Step step : steps) {
                // Passing the previous dialog keeps a step from matching that same window again
                // while it is still showing under a shared title.
                JDialog dialog = waitFor(step.title(), last);
                // Blocks until the action finishes; an exception from it arrives wrapped in an
                // InvocationTargetException and skips all later steps.
                SwingUtilities.invokeAndWait(() -> step.action().accept(dialog));
                last = dialog;
            }
        } catch (Throwable t) {
            failure = t;
        }
    }

    private static JDialog waitFor(String title, JDialog last) throws InterruptedException {
        // 200 tries at 50 ms each, so a step fails after about ten seconds without a match.
        for (int tries = 0; tries < 200; tries++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w != last && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog \"" + title + "\"");
    }

    /** Runs the action on the event thread, then checks that every step was answered. */
    public static void drive(Runnable action, Step... steps) throws Exception {
        DialogDriver driver = new DialogDriver(steps);
        // Returns only when the action does, which for a modal dialog is after a step has closed
        // it.
        SwingUtilities.invokeAndWait(action);
        // A driver still waiting after this ten-second join is caught by the isAlive check below.
        driver.join(10000);
        if (driver.failure != null) {
            throw new AssertionError(driver.failure);
        }
        if (driver.isAlive()) {
            throw new AssertionError("steps left unanswered");
        }
    }

    /** The first component of that type (and text, for buttons) under the container. */
    public static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            // A non-null text casts the match to AbstractButton, so text should be passed only
            // when type is a button class.
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a button as a user does: its action listeners and its mouse listeners. */
    public static void click(Container c, String text) {
        AbstractButton b = find(c, AbstractButton.class, text);
        b.doClick(0);
        // doClick fires the action listeners, and the synthetic MOUSE_CLICKED event reaches
        // listeners that watch the mouse instead.
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    public static Step on(String title, Consumer<JDialog> action) {
        return new Step(title, action);
    }

    /** A step that clicks the button with that text. */
    public static Step press(String title, String text) {
        return new Step(title, d -> click(d, text));
    }
}
