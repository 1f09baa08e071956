package poker.jni;

/**
 * The poker client's table windows, by index.
 */
public class JniTable {
	private int activeWnd;

	public void setActiveWnd(int index) {
		activeWnd = index;
	}

	public String getWndName() {
		return "";
	}
}
