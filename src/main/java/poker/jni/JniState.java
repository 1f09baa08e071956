package poker.jni;

/**
 * The native state type of MainWindowApi.getSettings(); no code reads one, so it holds nothing.
 */
public class JniState {
}
