package poker.jni;

/**
 * The native worker settings type of MainWindowApi.getWorker(); no code reads one, so it holds nothing.
 */
public class JniSettings {
}
