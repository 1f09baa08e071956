/*
 * Binds the hole cards and the board into one value that cannot change after construction; the
 * getters return the stored Hand objects themselves, not copies.
 */
package poker.analysis;

/**
 * The state of the hand being played at a live table: the player's hole cards and the board
 * dealt so far. The live table window receives it from the tracking thread.
 */
public class HandState {

    private final Hand holeCards;
    private final Hand board;

    public HandState(Hand holeCards, Hand board) {
        this.holeCards = holeCards;
        this.board = board;
    }

    public Hand getHoleCards() {
        return holeCards;
    }

    public Hand getBoard() {
        return board;
    }
}
