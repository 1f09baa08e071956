package poker.jni;

/**
 * The client windows as the legacy watcher names them.
 */
public class JniWindow extends JniTable {
}
