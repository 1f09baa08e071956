/*
 * Counts ranks and suits over the five cards, then picks the single best made-hand code, in
 * strength order from straight flush down to high card. Straight and flush draw codes are added
 * only when the best hand is below a straight, and overcard codes are added afterwards for any
 * hand. The private helpers share the 13-slot rank count array, which straightDraw changes briefly
 * while it tests each missing rank.
 */
package poker.analysis;

/**
 * Ranks two hole cards against a three-card flop for the detailed stats tables, which load it by
 * name. Ranks are counted deuce 0 to ace 12. Exactly one made-hand code is set, for the best
 * five cards:
 * <ul>
 * <li>57 straight flush; 56 quads; 50 flush (getSuitCode);</li>
 * <li>full house 51 pocket pair makes a set on a paired board, 52 each hole card matches the
 * board and the three cards are the higher rank, 53 the same with the pair the higher rank, 54
 * pocket pair under or over trips on the board;</li>
 * <li>straight (getStraightKind) 42 five-high, 43 six- to king-high, 44 ace-high;</li>
 * <li>trips 29 + rank; two pair 16 when one pair is the board's own pair, otherwise 16 + rank of
 * the higher pair (17..28);</li>
 * <li>pair: 6 + number of flop cards above a pocket pair (6 overpair, 7..9; 10 is not given), 11,
 * 12, 13 when a hole card pairs the top, middle or bottom flop card (getKicker is then the other
 * hole card), 5 when only the board is paired;</li>
 * <li>isNothing when the best five cards are a high card.</li>
 * </ul>
 * Draws are given only below a straight: getStraightKind 46 four ranks in a row open at both
 * ends, 47 two inside completions (double gutshot), 45 one completing rank (gutshot, or a
 * four-card run ending at an ace such as A-2-3-4); getSuitCode 49 for four cards of one suit.
 * Overcards are given only when neither hole card pairs the other or the flop: two above every
 * flop card give 1 (ace), 2 (king), 3 (queen), 4 (jack) by the higher hole card, else 61; one
 * above gives 59 when it is a jack or higher, else 60.
 */
public class HandEvaluator implements Evaluator {

    private static final String RANKS = "23456789TJQKA";
    private static final String SUITS = "cdhs";

    public HandEvaluator() {
    }

    /**
     * Ranking keeps no state from one hand to the next, so there is nothing to clear.
     */
    public void reset() {
    }

    public void init() {
        reset();
    }

    public HandRank evaluate(String c1, String c2, Hand flop) {
        return rank(c1, c2, flop);
    }

    public HandRank rank(String c1, String c2, Hand flop) {
        // The flop must hold at least three cards, since card(3) throws otherwise; any later board
        // cards are not read.
        String[] text = {c1, c2, flop.card(1), flop.card(2), flop.card(3)};
        int[] count = new int[13];
        int[] boardCount = new int[13];
        int[] suitCount = new int[4];
        int h1 = rankOf(text[0]);
        int h2 = rankOf(text[1]);
        int boardTop = -1;
        boolean boardPaired = false;
        for (int i = 0; i < 5; i++) {
            int r = rankOf(text[i]);
            count[r]++;
            suitCount[suitOf(text[i])]++;
            // Indexes 2 to 4 are the flop, so only those cards feed boardCount, the board-paired
            // flag and the top board rank.
            if (i >= 2) {
                boardCount[r]++;
                boardPaired = boardPaired || boardCount[r] > 1;
                boardTop = Math.max(boardTop, r);
            }
        }
        boolean flush = false;
        boolean flushDraw = false;
        for (int s = 0; s < 4; s++) {
            flush = flush || suitCount[s] == 5;
            flushDraw = flushDraw || suitCount[s] == 4;
        }
        int straightHigh = straightHigh(count);
        int quads = -1;
        int trips = -1;
        int pairs = 0;
        int highPair = -1;
        // Scanning down from the ace makes highPair the higher of two pairs; five cards hold at
        // most one rank of three or four.
        for (int r = 12; r >= 0; r--) {
            if (count[r] == 4) {
                quads = r;
            } else if (count[r] == 3) {
                trips = r;
            } else if (count[r] == 2) {
                pairs++;
                if (highPair < 0) {
                    highPair = r;
                }
            }
        }

        HandRank hand = new HandRank();
        if (flush && straightHigh >= 0) {
            hand.straightFlushCode = 57;
        } else if (quads >= 0) {
            hand.quadsCode = 56;
        } else if (trips >= 0 && pairs == 1) {
            if (h1 == h2) {
                hand.fullHouseCode = count[h1] == 3 ? 51 : 54;
            } else {
                // K7 on K-7-7 has trips of sevens (5) under the pair of kings (11), so 5 > 11
                // fails and the code is 53.
                hand.fullHouseCode = trips > highPair ? 52 : 53;
            }
        } else if (flush) {
            hand.flushCode = 50;
        } else if (straightHigh >= 0) {
            // A straight to the five reports high 3, so A-2-3-4-5 gets 42 and T-J-Q-K-A gets 44.
            hand.straightCode = straightHigh == 12 ? 44 : (straightHigh == 3 ? 42 : 43);
        } else {
            if (trips >= 0) {
                hand.tripsCode = 29 + trips;
            } else if (pairs == 2) {
                // A paired board with one paired hole card always gives 16. Otherwise K7 on K-7-2
                // gives 16 + 11 = 27.
                hand.twoPairCode = boardPaired ? 16 : 16 + highPair;
            } else if (pairs == 1) {
                setPairCode(hand, h1, h2, boardCount);
            } else {
                hand.nothing = true;
            }
            hand.straightCode = straightDraw(count);
            if (flushDraw) {
                hand.flushCode = 49;
            }
        }

        // Overcards count only when the hole cards are unpaired and match no board card. This
        // check runs after the made hand, so even a flush can carry an overcard code.
        if (h1 != h2 && boardCount[h1] == 0 && boardCount[h2] == 0) {
            int high = Math.max(h1, h2);
            if (Math.min(h1, h2) > boardTop) {
                // Both hole cards above the board: AQ on J-7-2 gives 13 - 12 = 1, while 98 on
                // 7-5-2 has high 7 and gets 61.
                hand.overcardCode = high >= 9 ? 13 - high : 61;
            } else if (high > boardTop) {
                // One card above: A4 on K-7-2 has 12 > 11, so the code is 59.
                hand.overcardCode = high >= 9 ? 59 : 60;
            }
        }
        return hand;
    }

    /**
     * One pair: a pocket pair, a hole card pairing a flop card, or the board's own pair.
     */
    private static void setPairCode(HandRank hand, int h1, int h2, int[] boardCount) {
        int paired = -1;
        int other = -1;
        if (h1 == h2) {
            // A single pair that is a pocket pair means the board is unpaired and has three
            // distinct ranks. 88 on K-9-2 has two ranks above it and gets 8.
            hand.pairCode = 6 + ranksAbove(h1, boardCount);
            return;
        } else if (boardCount[h1] > 0) {
            paired = h1;
            other = h2;
        } else if (boardCount[h2] > 0) {
            paired = h2;
            other = h1;
        } else {
            // Neither hole card meets the board, so the one pair is on the board and the kicker
            // stays -1.
            hand.pairCode = 5;
            return;
        }
        // ranksAbove counts distinct board ranks. QJ on K-Q-4 pairs the queen with one rank above
        // it, so the code is 12 and the kicker is 9.
        hand.pairCode = 11 + ranksAbove(paired, boardCount);
        hand.kicker = other;
    }

    private static int ranksAbove(int rank, int[] boardCount) {
        int above = 0;
        for (int r = rank + 1; r < 13; r++) {
            if (boardCount[r] > 0) {
                above++;
            }
        }
        return above;
    }

    /**
     * The top rank of the highest straight in the counts (3 for A-2-3-4-5), or -1.
     */
    private static int straightHigh(int[] count) {
        for (int high = 12; high >= 3; high--) {
            int k = 0;
            // The modulo wraps index -1 to 12, so for high 3 the ace serves as the low end.
            while (k < 5 && count[(high - k + 13) % 13] > 0) {
                k++;
            }
            if (k == 5) {
                return high;
            }
        }
        return -1;
    }

    /**
     * 46, 47, 45 or 0 for hands without a straight; see the class comment.
     */
    private static int straightDraw(int[] count) {
        for (int low = 0; low <= 8; low++) {
            // The highest start is 8, so this run ends at the king at most. A run ending at the
            // ace has only one completion and falls to 45 below.
            if (count[low] > 0 && count[low + 1] > 0 && count[low + 2] > 0 && count[low + 3] > 0) {
                return 46;
            }
        }
        int completions = 0;
        for (int r = 0; r < 13; r++) {
            if (count[r] == 0) {
                // Each empty rank is tried in turn and then set back to 0, so the caller's count
                // array is left as it was.
                count[r] = 1;
                if (straightHigh(count) >= 0) {
                    completions++;
                }
                count[r] = 0;
            }
        }
        if (completions >= 2) {
            return 47;
        }
        return completions == 1 ? 45 : 0;
    }

    private static int rankOf(String card) {
        int r = RANKS.indexOf(Character.toUpperCase(card.charAt(0)));
        if (r < 0 || card.length() != 2) {
            throw new IllegalArgumentException("Not a card: " + card);
        }
        return r;
    }

    private static int suitOf(String card) {
        int s = SUITS.indexOf(Character.toLowerCase(card.charAt(1)));
        if (s < 0) {
            throw new IllegalArgumentException("Not a card: " + card);
        }
        return s;
    }
}
