/*
 * Carries a flag, a text and a column count, all fixed by the constructor and only read back
 * through getters; nothing here interprets the flag.
 */
package poker.stats;

/**
 * One column of the live statistics: whether it shows, its text and the columns it takes.
 */
public class ColumnStat {
    private int flag;
    private String text;
    private int numberOfColumns;

    public ColumnStat(int flag, String text, int numberOfColumns) {
        this.flag = flag;
        this.text = text;
        this.numberOfColumns = numberOfColumns;
    }

    public int getFlag() {
        return flag;
    }

    public String getText() {
        return text;
    }

    public int getNumberOfColumns() {
        return numberOfColumns;
    }
}
