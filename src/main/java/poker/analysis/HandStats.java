/*
 * Keeps seven action counters and seven float sums of winnings for one named category, each grown
 * by one call per hand; the add* and count* methods forward to the increment* methods. The
 * acted-first and responded totals are summed from the counters on every read rather than stored,
 * so the increment calls meant for them change nothing.
 */
package poker.analysis;

/**
 * The flop actions of one hand category in the detailed stats tables: how often the player
 * check-folded, check-called, check-raised or bet when acting first, and folded, called or raised
 * after a bet, with the amount won for each. The two totals are derived from those seven counts;
 * each member has a second name for the second dialect of the tables.
 */
public class HandStats {

    private String name;

    private int checkFolds;
    private int checkCalls;
    private int checkRaises;
    private int bets;
    private int folds;
    private int calls;
    private int raises;

    /**
     * These sums start at 0 and add any float amount as given, negative amounts included.
     */
    private float checkFoldWon;
    private float checkCallWon;
    private float checkRaiseWon;
    private float betWon;
    private float foldWon;
    private float callWon;
    private float raiseWon;

    public HandStats(String name) {
        this.name = name;
    }

    public void incrementCheckFolds() {
        checkFolds++;
    }

    public void incrementCheckCalls() {
        checkCalls++;
    }

    public void incrementCheckRaises() {
        checkRaises++;
    }

    public void incrementBets() {
        bets++;
    }

    public void incrementFolds() {
        folds++;
    }

    public void incrementCalls() {
        calls++;
    }

    public void incrementRaises() {
        raises++;
    }

    public void addCheckFold() {
        incrementCheckFolds();
    }

    public void addCheckCall() {
        incrementCheckCalls();
    }

    public void addCheckRaise() {
        incrementCheckRaises();
    }

    public void addBet() {
        incrementBets();
    }

    public void addFold() {
        incrementFolds();
    }

    public void addCall() {
        incrementCalls();
    }

    public void addRaise() {
        incrementRaises();
    }

    /**
     * Kept for the callers; the acted-first total is derived from the counts.
     */
    public void incrementActedFirst() {
    }

    /**
     * Kept for the callers; the responded total is derived from the counts.
     */
    public void incrementResponded() {
    }

    /** The same as incrementActedFirst. */
    public void countCheckAction() {
        // Forwards to a method with an empty body, so the call changes no count.
        incrementActedFirst();
    }

    /** The same as incrementResponded. */
    public void countAction() {
        // Also has no effect, because getActionCount derives its value from the counters.
        incrementResponded();
    }

    public void addCheckFoldWon(float amount) {
        // Float addition keeps only about seven significant digits, so a large total can lose
        // small amounts as it grows.
        checkFoldWon += amount;
    }

    public void addCheckCallWon(float amount) {
        checkCallWon += amount;
    }

    public void addCheckRaiseWon(float amount) {
        checkRaiseWon += amount;
    }

    public void addBetWon(float amount) {
        betWon += amount;
    }

    public void addFoldWon(float amount) {
        foldWon += amount;
    }

    public void addCallWon(float amount) {
        callWon += amount;
    }

    public void addRaiseWon(float amount) {
        raiseWon += amount;
    }

    public int getCheckFoldCount() {
        return checkFolds;
    }

    public int getCheckCallCount() {
        return checkCalls;
    }

    public int getCheckRaiseCount() {
        return checkRaises;
    }

    public int getBetCount() {
        return bets;
    }

    public int getFoldCount() {
        return folds;
    }

    public int getCallCount() {
        return calls;
    }

    public int getRaiseCount() {
        return raises;
    }

    public float getCheckFoldWon() {
        return checkFoldWon;
    }

    public float getCheckCallWon() {
        return checkCallWon;
    }

    public float getCheckRaiseWon() {
        return checkRaiseWon;
    }

    public float getBetWon() {
        return betWon;
    }

    public float getFoldWon() {
        return foldWon;
    }

    public float getCallWon() {
        return callWon;
    }

    public float getRaiseWon() {
        return raiseWon;
    }

    /**
     * Hands where the player acted with no bet before him: check-fold, check-call, check-raise
     * or bet.
     */
    public int getActedFirstCount() {
        // For example, 2 check-folds, 1 check-call and 3 bets give 6, whether or not
        // incrementActedFirst was ever called.
        return checkFolds + checkCalls + checkRaises + bets;
    }

    /**
     * Hands where the player acted after a bet: fold, call or raise.
     */
    public int getRespondedCount() {
        // For example, 4 folds, 2 calls and 1 raise give 7.
        return folds + calls + raises;
    }

    public int getCheckActionCount() {
        // Second name for getActedFirstCount, read by the count* dialect.
        return getActedFirstCount();
    }

    public int getActionCount() {
        return getRespondedCount();
    }
}
