/*
 * Carries a show flag, a tracked value and its maximum, all fixed at construction and read back
 * through getters; nothing here compares the value with the maximum.
 */
package poker.stats;

/**
 * One condition of a player or table icon: whether it shows, the tracked value and its maximum.
 */
public class IconStat {
    private int showFlag;
    private float tracked;
    private float maxTracked;

    public IconStat(int showFlag, float tracked, float maxTracked) {
        this.showFlag = showFlag;
        this.tracked = tracked;
        this.maxTracked = maxTracked;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public float getTracked() {
        return tracked;
    }

    public float getMaxTracked() {
        return maxTracked;
    }
}
