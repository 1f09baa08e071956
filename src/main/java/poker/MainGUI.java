package poker;

/**
 * The main window as PreferencesFrame names it.
 */
public interface MainGUI extends MainWindowApi {
}
