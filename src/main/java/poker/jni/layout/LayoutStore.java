package poker.jni.layout;

import java.util.Vector;

/**
 * The HUD layouts kept in a layouts file.
 */
public class LayoutStore {

	public static Vector loadLayouts(String file, String layoutName) {
		return new Vector();
	}
}
