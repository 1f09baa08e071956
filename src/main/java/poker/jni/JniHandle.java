package poker.jni;

/**
 * The native handle type of MainWindowApi.getHandle(); no code reads one, so it holds nothing.
 */
public class JniHandle {
}
