/*
 * Delegates every lookup to the loader that loaded PluginLoader itself, so sniffer and evaluator
 * classes must be on that class path.
 */
package poker;

/**
 * The class loader that loads the sniffers and the hand evaluator by name; the classes are found
 * on the class path.
 */
public class PluginLoader extends ClassLoader {

    PluginLoader() {
        super(PluginLoader.class.getClassLoader());
    }

    public Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        return super.loadClass(name, resolve);
    }

    public PluginLoader getClassLoader() {
        return this;
    }
}
