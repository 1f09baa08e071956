/*
 * Pins the codes that the hand evaluator returns for two hole cards on a three-card flop, covering
 * draws, overcards, pairs with kickers, two pair, trips, straights, flushes, full houses, quads
 * and a straight flush. The rank helper parses the cards from text and asks for a HandRank. It
 * also asserts that at most one made-hand class is set, so every test guards that the classes stay
 * exclusive. One test loads the evaluator by class name and calls init before evaluate.
 */
package poker.analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HandEvaluatorTest {

    private final Evaluator evaluator = new HandEvaluator();

    /**
     * Ranks hole cards on a flop the way the tables do, and checks that exactly one made-hand
     * class is set (none for a high card).
     */
    private HandRank rank(String hole, String flop) {
        // The hole hand is indexed from 1 through card(1) and card(2); the flop is built with the
        // one-argument constructor.
        Hand cards = new Hand(hole, true);
        HandRank r = evaluator.rank(cards.card(1), cards.card(2), new Hand(flop));
        int made = 0;
        made += r.getPairRank() != 0 ? 1 : 0;
        made += r.getTwoPairCode() != 0 ? 1 : 0;
        made += r.getTripsCode() != 0 ? 1 : 0;
        // Straight kinds 42 to 44 count as a made straight; other values, such as the 45 to 47
        // seen in straightDraws, do not.
        made += r.getStraightKind() >= 42 && r.getStraightKind() <= 44 ? 1 : 0;
        // A suit code of 50 counts as a made flush, while 49, seen with flush draws, does not.
        made += r.getSuitCode() == 50 ? 1 : 0;
        made += r.getFullHouseCode() != 0 ? 1 : 0;
        made += r.getQuadsCode() != 0 ? 1 : 0;
        made += r.getStraightFlushCode() != 0 ? 1 : 0;
        // A rank with isNothing true must have no class set, and any other rank exactly one: the
        // ace-king on a paired board has pair rank 5, so it is not nothing.
        assertEquals(r.isNothing() ? 0 : 1, made, hole + " on " + flop);
        return r;
    }

    @Test
    void loadedByNameLikeTheTablesAndReadsCardText() throws Exception {
        // Loading by name needs a public no-argument constructor.
        Evaluator e = (Evaluator) getClass().getClassLoader().loadClass("poker.analysis.HandEvaluator").getDeclaredConstructor().newInstance();
        e.init();
        // Spaces and a dash around the cards still parse, and getCard(2) returns the card text
        // "Kd".
        Hand hole = new Hand(" Ah-Kd ", true);
        HandRank r = e.evaluate(hole.getCard(1), hole.getCard(2), new Hand("Jd-7c-Ks"));
        assertEquals("Kd", hole.getCard(2));
        // Pairing the highest flop card gives 11, as in pairsWithTheFlopAndKicker; the kicker
        // values in these tests follow the card rank counted from two as zero: three 1, ten 8,
        // king 11, ace 12.
        assertEquals(11, r.getPairRank());
        assertEquals(12, r.getKicker());
    }

    @Test
    void straightDraws() {
        assertEquals(45, rank("9c5d", "Kh7s6c").getStraightKind());
        assertEquals(46, rank("9c8d", "7h6s2c").getStraightKind());
        assertEquals(47, rank("9c3d", "7h6s5c").getStraightKind());
        // wheel: A-2-3-4 needs the five only, 2-3-4-5 is open at the ace and the six
        assertEquals(45, rank("Ac2d", "3h4sKc").getStraightKind());
        assertEquals(45, rank("Ac2d", "3h5sKc").getStraightKind());
        assertEquals(46, rank("2c3d", "4h5sKc").getStraightKind());
        // Ace-king with queen-jack on the flop gets the same code, 45, as the wheel draw that
        // needs only the five.
        assertEquals(45, rank("AcKd", "QhJs4c").getStraightKind());
        // No four cards toward a straight gives 0.
        assertEquals(0, rank("AcKd", "7h5s2c").getStraightKind());
    }

    @Test
    void flushDraws() {
        assertEquals(49, rank("Ah2h", "Kh7h9c").getSuitCode());
        // A pair and a flush draw are both reported, since the draw code is not a made class.
        HandRank pairAndDraw = rank("AhKh", "Kd7h2h");
        assertEquals(49, pairAndDraw.getSuitCode());
        assertEquals(11, pairAndDraw.getPairRank());
        // no draw is given on a made straight
        HandRank straight = rank("9h8h", "7h6h5c");
        assertEquals(43, straight.getStraightKind());
        // The suit code is cleared here, so only the straight class is set.
        assertEquals(0, straight.getSuitCode());
    }

    @Test
    void nothingAndOvercards() {
        HandRank r = rank("AcKd", "7h5s2c");
        assertTrue(r.isNothing());
        assertEquals(1, r.getOvercardCode());
        // Overcard codes depend on how the hole cards sit against the flop; an eight below a
        // nine-high flop gives 0.
        assertEquals(4, rank("JcTd", "7h5s2c").getOvercardCode());
        assertEquals(61, rank("Tc9d", "8h5s2c").getOvercardCode());
        assertEquals(59, rank("Ac3d", "Kh7s2c").getOvercardCode());
        assertEquals(60, rank("Tc3d", "9h7s2c").getOvercardCode());
        assertEquals(0, rank("8c3d", "9h7s2c").getOvercardCode());
        // a board pair is a pair for the hand, yet the hole cards are still unpaired overcards
        HandRank boardPair = rank("AcKd", "7h7s2c");
        assertFalse(boardPair.isNothing());
        assertEquals(5, boardPair.getPairRank());
        assertEquals(1, boardPair.getOvercardCode());
        // Once a hole card pairs the board, or the hole cards are a pocket pair, the overcard code
        // is 0.
        assertEquals(0, rank("AcKd", "Kh7s2c").getOvercardCode());
        assertEquals(0, rank("QcQd", "Jh7s2c").getOvercardCode());
    }

    @Test
    void pocketPairs() {
        // Pocket-pair codes depend on where the pair sits against the flop cards: queens 6, nines
        // 7, threes 8, and fours on a flop with a five 9.
        assertEquals(6, rank("QcQd", "Jh7s2c").getPairRank());
        assertEquals(7, rank("9c9d", "Jh7s2c").getPairRank());
        assertEquals(8, rank("3c3d", "Jh7s2c").getPairRank());
        assertEquals(9, rank("4c4d", "Jh7s5c").getPairRank());
    }

    @Test
    void pairsWithTheFlopAndKicker() {
        HandRank top = rank("AcJd", "Jh7s2c");
        assertEquals(11, top.getPairRank());
        assertEquals(12, top.getKicker());
        HandRank topLow = rank("Jc3d", "Jh7s2c");
        assertEquals(11, topLow.getPairRank());
        assertEquals(1, topLow.getKicker());
        HandRank middle = rank("Tc7d", "Jh7s2c");
        assertEquals(12, middle.getPairRank());
        assertEquals(8, middle.getKicker());
        HandRank bottom = rank("Kc2d", "Jh7s2c");
        assertEquals(13, bottom.getPairRank());
        assertEquals(11, bottom.getKicker());
    }

    @Test
    void twoPairAndTrips() {
        assertEquals(27, rank("KcJd", "KhJs2c").getTwoPairCode());
        assertEquals(17, rank("3c2d", "3h2s9c").getTwoPairCode());
        // A pocket pair plus a board pair, and a hole card matching a board card under a board
        // pair, both give 16.
        assertEquals(16, rank("9c9d", "7h7s2c").getTwoPairCode());
        assertEquals(16, rank("Ac2d", "7h7s2c").getTwoPairCode());
        assertEquals(34, rank("7c7d", "7hKs2c").getTripsCode());
        // Trips from a pocket pair and from one hole card plus a board pair both give 34; trips on
        // the board alone give 41.
        assertEquals(34, rank("Ac7d", "7h7s2c").getTripsCode());
        assertEquals(41, rank("QcJd", "AhAsAc").getTripsCode());
    }

    @Test
    void straights() {
        // The wheel gives 42, a middle straight 43, and the ace-high straight 44.
        assertEquals(42, rank("Ac2d", "3h4s5c").getStraightKind());
        assertEquals(43, rank("9c8d", "7h6s5c").getStraightKind());
        assertEquals(44, rank("AcKd", "QhJsTc").getStraightKind());
    }

    @Test
    void flushes() {
        HandRank r = rank("Ah9h", "Kh7h2h");
        assertEquals(50, r.getSuitCode());
        // The flush leaves the straight kind at 0.
        assertEquals(0, r.getStraightKind());
    }

    @Test
    void fullHousesQuadsAndStraightFlush() {
        assertEquals(51, rank("7c7d", "7hKsKc").getFullHouseCode());
        assertEquals(52, rank("Kc7d", "KhKs7c").getFullHouseCode());
        assertEquals(53, rank("Kc7d", "Kh7s7c").getFullHouseCode());
        // The full-house codes differ by which cards make the three and the pair, and the same
        // holds for quads at 56.
        assertEquals(54, rank("2c2d", "7h7s7c").getFullHouseCode());
        assertEquals(56, rank("7c7d", "7h7sKc").getQuadsCode());
        assertEquals(56, rank("Kc7d", "7h7s7c").getQuadsCode());
        HandRank sf = rank("Ah2h", "3h4h5h");
        assertEquals(57, sf.getStraightFlushCode());
        // The straight flush clears the flush code, so only one class stays set.
        assertEquals(0, sf.getSuitCode());
    }
}
