package poker.analysis;

/**
 * The analysis shown in a live table window.
 */
public class AnalysisModel {
}
