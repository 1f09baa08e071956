package poker.analysis;

/**
 * Ranks two hole cards against a flop. The detailed stats tables load an implementation by name
 * and call it in one of two dialects: reset/rank or init/evaluate.
 */
public interface Evaluator {

    /** Prepares the evaluator for a new run of hands. */
    void reset();

    /** The same as reset. */
    void init();

    /** Ranks hole cards c1 and c2 (text such as "Ah") against the three cards of the flop. */
    HandRank rank(String c1, String c2, Hand flop);

    /** The same as rank. */
    HandRank evaluate(String c1, String c2, Hand flop);
}
