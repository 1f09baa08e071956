/*
 * Checks that HandStats keeps shared counts however the caller names them. After twelve counting
 * calls under different method names, both acted-first and check-action read 5, both responded and
 * action read 3, and bets read 2.
 */
package poker.analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HandStatsTest {

    @Test
    void totalsComeFromTheCountsWhicheverNamesTheCallerUses() {
        HandStats s = new HandStats("TopPair/HighKicker");
        s.incrementCheckFolds();
        s.incrementActedFirst();
        s.addCheckCall();
        s.addCheckRaise();
        s.incrementBets();
        s.addBet();
        s.countAction();
        s.incrementFolds();
        s.incrementResponded();
        s.addCall();
        s.countCheckAction();
        s.incrementRaises();
        // Won amounts accumulate per kind: 2.5 + 1 gives 3.5, and a negative fold result stays -1.
        s.addBetWon(2.5f);
        s.addBetWon(1f);
        s.addFoldWon(-1f);
        assertEquals(5, s.getActedFirstCount());
        assertEquals(5, s.getCheckActionCount());
        assertEquals(3, s.getRespondedCount());
        assertEquals(3, s.getActionCount());
        assertEquals(2, s.getBetCount());
        assertEquals(3.5f, s.getBetWon());
        assertEquals(-1f, s.getFoldWon());
    }
}
