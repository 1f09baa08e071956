/*
 * Holds the result of one ranking in package-private fields that HandEvaluator sets directly. Each
 * public getter returns one field, and each second name forwards to the first. At most one
 * made-hand field is nonzero for a hand, while draw and overcard codes can sit alongside it.
 */
package poker.analysis;

/**
 * The rank of two hole cards on a flop, as HandEvaluator computes it. Every getter returns a code
 * of one shared code space, or 0 when it does not apply; HandEvaluator's comment lists the codes.
 * Each getter has a second name for the second dialect of the stats tables.
 */
public class HandRank {

    /**
     * Holds either a made straight (42..44) or a draw (45..47), never both, because draws are
     * computed only when there is no straight.
     */
    int straightCode;
    /**
     * Likewise holds 50 for a made flush or 49 for a draw, never both.
     */
    int flushCode;
    boolean nothing;
    int overcardCode;
    int pairCode;
    /**
     * Starts at -1 because 0 is the deuce, so a kicker of 0 is a real card.
     */
    int kicker = -1;
    int twoPairCode;
    int tripsCode;
    int fullHouseCode;
    int quadsCode;
    int straightFlushCode;

    /** 42..44 made straight, 45 gutshot, 46 open-ended draw, 47 double gutshot. */
    public int getStraightKind() {
        return straightCode;
    }

    public int getStraightRank() {
        return getStraightKind();
    }

    /** 49 flush draw, 50 made flush. */
    public int getSuitCode() {
        return flushCode;
    }

    public int getFlushRank() {
        return getSuitCode();
    }

    /** True when the best five cards are only a high card. */
    public boolean isNothing() {
        return nothing;
    }

    /** 59 or 60 one overcard, 1..4 or 61 two overcards. */
    public int getOvercardCode() {
        return overcardCode;
    }

    public int getOvercardRank() {
        return getOvercardCode();
    }

    /** 5 board pair only, 6 overpair, 7..9 lower pocket pair, 11 top, 12 middle, 13 bottom pair. */
    public int getPairRank() {
        return pairCode;
    }

    /** The unpaired hole card of pair codes 11..13, deuce 0 to ace 12; otherwise -1. */
    public int getKicker() {
        return kicker;
    }

    /** 16..28. */
    public int getTwoPairCode() {
        return twoPairCode;
    }

    public int getTwoPairRank() {
        return getTwoPairCode();
    }

    /** 29..41. */
    public int getTripsCode() {
        return tripsCode;
    }

    public int getThreeOfKindRank() {
        return getTripsCode();
    }

    /** 51..54. */
    public int getFullHouseCode() {
        return fullHouseCode;
    }

    public int getFullHouseRank() {
        return getFullHouseCode();
    }

    /** 56. */
    public int getQuadsCode() {
        return quadsCode;
    }

    public int getFourOfKindRank() {
        return getQuadsCode();
    }

    /** 57. */
    public int getStraightFlushCode() {
        return straightFlushCode;
    }

    public int getStraightFlushRank() {
        return getStraightFlushCode();
    }
}
