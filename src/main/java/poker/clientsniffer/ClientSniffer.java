package poker.clientsniffer;

import poker.TableCard;

/**
 * Follows one poker client's tables for the live tracker.
 */
public abstract class ClientSniffer {

	public abstract void setTable(TableCard table);

	public abstract void setFullUpdate(boolean fullUpdate);

	public abstract boolean startTracking(int sleepCounter, boolean once);

	public abstract boolean isRingGame();

	public abstract String getTitleText();

	public abstract int getHandle();

	public abstract void detach(int handle);

	public abstract void reset();

	public abstract void shutdown();
}
