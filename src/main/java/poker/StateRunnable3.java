package poker;

import poker.analysis.HandState;

/**
 * Holds a window and hand state and passes both to TableWindow2.applyHandState when run.
 */
final class StateRunnable3 implements Runnable {

    final TableWindow2 window;
    private final HandState state;

    StateRunnable3(TableWindow2 tableWindow, HandState hds) {
        window = tableWindow;
        state = hds;
    }

    @Override
    public void run() {
        TableWindow2.applyHandState(window, state);
    }
}
