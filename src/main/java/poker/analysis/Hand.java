/*
 * Strips separators from card text and splits the rest, in order, into two-character strings. No
 * card is checked here; HandEvaluator rejects bad ranks and suits when it ranks them.
 */
package poker.analysis;

import java.util.Vector;

/**
 * A set of cards read from text: a player's hole cards such as "AhKd" or a flop such as
 * "Ah-7d-2c". A card is a rank of 23456789TJQKA followed by a suit of cdhs. Spaces and '-' are
 * dropped and the rest is cut into 2-character cards, which card(i) returns 1-based.
 */
public class Hand {

    private String[] cards;

    /**
     * Reads a player's hole cards; they are cut like any other card text.
     */
    public Hand(String holeCards, boolean areHoleCards) {
        // The flag is never read, so both constructors produce the same cards.
        this(holeCards);
    }

    /**
     * Reads a board, for example a flop "Ah-7d-2c".
     */
    public Hand(String text) {
        StringBuffer plain = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ' && c != '-') {
                plain.append(c);
            }
        }
        Vector list = new Vector();
        // The loop stops once fewer than two characters are left, so an odd last character is
        // dropped: "AhK" gives only "Ah".
        for (int i = 0; i + 2 <= plain.length(); i += 2) {
            list.addElement(plain.substring(i, i + 2));
        }
        cards = new String[list.size()];
        list.copyInto(cards);
    }

    /**
     * The i-th card, counted from 1, for example "Ah".
     */
    public String card(int i) {
        // card(0), or an index above getCardCount, throws ArrayIndexOutOfBoundsException.
        return cards[i - 1];
    }

    public String getCard(int i) {
        return card(i);
    }

    public int getCardCount() {
        return cards.length;
    }
}
