package poker;

/**
 * The table settings type of an unused PerformanceTuningDialog field; it holds nothing.
 */
public class TableSettings {
}
