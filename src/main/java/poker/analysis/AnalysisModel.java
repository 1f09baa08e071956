/*
 * Holds one HandState that setHandState replaces; it is null until that setter is first called.
 */
package poker.analysis;

/**
 * The analysis a live table window shows: the latest state of the hand at that table.
 */
public class AnalysisModel {

    private HandState handState;

    public HandState getHandState() {
        return handState;
    }

    public void setHandState(HandState handState) {
        this.handState = handState;
    }
}
