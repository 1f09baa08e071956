package poker;

import poker.analysis.HandState;

/**
 * Holds a window and hand state and passes both to TableWindow2.showHandState when run.
 */
final class StateRunnable6 implements Runnable {

    final TableWindow2 window;
    private final HandState state;

    StateRunnable6(TableWindow2 tableWindow, HandState hds) {
        window = tableWindow;
        state = hds;
    }

    @Override
    public void run() {
        TableWindow2.showHandState(window, state);
    }
}
