/*
 * Every public method rereads the whole file, so nothing is cached, and each save or delete
 * rewrites every layout. In memory a layout is a Vector whose first element is its name and whose
 * later elements are entry texts; readLayouts builds these and writeLayouts prints them back in
 * the same order. A missing file reads as no layouts, and read or write errors are printed, not
 * thrown.
 */
package poker.jni.layout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import com.pelnorio.utils.StreamUtils;

/**
 * The HUD layouts kept in a layouts file; the settings key is the file's path. Each layout is a
 * "---::name::" line followed by one "***::statistic::" line per entry. The first two layouts,
 * "<DEFAULT>" (the fallback) and "ALL" (every statistic), are reserved names.
 */
public class LayoutStore {

	static final String DEFAULT_LAYOUT = "<DEFAULT>";

	/**
	 * The layout names in file order; an empty Vector when there is no file.
	 */
	public static Vector getLayoutNames(String key) {
		Vector layouts = readLayouts(key);
		Vector names = new Vector();
		for (int i = 0; i < layouts.size(); i++) {
			// Element 0 of each layout Vector is its name; reserved names such as "ALL" are
			// included when present.
			names.add(((Vector) layouts.elementAt(i)).elementAt(0));
		}
		return names;
	}

	/**
	 * The entries (LayoutEntry) of the named layout, else those of "<DEFAULT>", else none.
	 */
	public static Vector loadLayouts(String key, String layoutName) {
		Vector layouts = readLayouts(key);
		int index = indexOf(layouts, layoutName);
		// An unknown name falls back to "<DEFAULT>"; when that is also absent the result is an
		// empty Vector.
		if (index < 0) {
			index = indexOf(layouts, DEFAULT_LAYOUT);
		}
		Vector entries = new Vector();
		if (index >= 0) {
			Vector layout = (Vector) layouts.elementAt(index);
			// Starts at 1 to skip the name element.
			for (int i = 1; i < layout.size(); i++) {
				entries.add(new LayoutEntry((String) layout.elementAt(i)));
			}
		}
		return entries;
	}

	/**
	 * Stores the entries (LayoutEntry) under the name, replacing a layout of that name or
	 * appending a new one, and rewrites the file.
	 */
	public static void saveLayout(String key, String layoutName, Vector entries) {
		Vector layouts = readLayouts(key);
		Vector layout = new Vector();
		layout.add(layoutName);
		for (int i = 0; i < entries.size(); i++) {
			layout.add(((LayoutEntry) entries.elementAt(i)).getDisplayText());
		}
		int index = indexOf(layouts, layoutName);
		// A new name is appended after the existing layouts; a known name keeps its place in the
		// file.
		if (index < 0) {
			layouts.add(layout);
		} else {
			layouts.setElementAt(layout, index);
		}
		writeLayouts(key, layouts);
	}

	/**
	 * Removes the named layout and rewrites the file.
	 */
	public static void deleteLayout(String key, String layoutName) {
		Vector layouts = readLayouts(key);
		int index = indexOf(layouts, layoutName);
		// An unknown name leaves the file untouched, with no rewrite.
		if (index >= 0) {
			layouts.removeElementAt(index);
			writeLayouts(key, layouts);
		}
	}

	private static int indexOf(Vector layouts, String layoutName) {
		for (int i = 0; i < layouts.size(); i++) {
			if (((Vector) layouts.elementAt(i)).elementAt(0).equals(layoutName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * One Vector per layout: the name, then the entry texts. A field runs from the first "::" to
	 * the last one; other lines are skipped.
	 */
	private static Vector readLayouts(String key) {
		Vector layouts = new Vector();
		File file = new File(key);
		if (!file.exists()) {
			return layouts;
		}
		try {
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
			Vector layout = null;
			while (!StreamUtils.isAtEnd(in)) {
				String line = StreamUtils.readLine(in).trim();
				int start = line.indexOf("::");
				int end = line.lastIndexOf("::");
				// Needs two separate "::" markers; e.g. "***::Hands::" yields "Hands",
				// "***::a::b::" yields "a::b", and a line with a single "::" is skipped.
				if (start < 0 || end <= start) {
					continue;
				}
				String field = line.substring(start + 2, end);
				if (line.startsWith("---::")) {
					layout = new Vector();
					layout.add(field);
					layouts.add(layout);
				} else if (line.startsWith("***::") && layout != null) {
					layout.add(field);
				}
			}
			in.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
			System.err.println("Could not read " + key);
		}
		return layouts;
	}

	private static void writeLayouts(String key, Vector layouts) {
		try {
			// Truncates the file before writing, so it ends up holding only the layouts passed in.
			FileOutputStream out = new FileOutputStream(key);
			PrintStream ps = new PrintStream(out);
			for (int i = 0; i < layouts.size(); i++) {
				Vector layout = (Vector) layouts.elementAt(i);
				// Writes the same "---::name::" and "***::text::" shapes readLayouts parses, so a
				// save followed by a load returns the same texts.
				ps.println("---::" + layout.elementAt(0) + "::");
				for (int j = 1; j < layout.size(); j++) {
					ps.println("***::" + layout.elementAt(j) + "::");
				}
			}
			ps.close();
			out.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
			System.err.println("Could not write " + key);
		}
	}
}
