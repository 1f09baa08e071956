package poker.settings;

/**
 * The settings a table window was opened with.
 */
public class SettingsModel {
}
