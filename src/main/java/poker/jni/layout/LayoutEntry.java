/*
 * Wraps one statistic's text; toString returns the same text, so a JList or combo box shows it
 * without a renderer.
 */
package poker.jni.layout;

/**
 * One statistic of a HUD layout; its text is what the HUD, the editor's lists and the preview
 * show.
 */
public class LayoutEntry {

	private String displayText;

	public LayoutEntry(String displayText) {
		this.displayText = displayText;
	}

	public String getDisplayText() {
		return displayText;
	}

	public String toString() {
		return displayText;
	}
}
