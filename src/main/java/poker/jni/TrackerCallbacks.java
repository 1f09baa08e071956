/*
 * Declares the calls a tracker implementation must provide: a connection flag, lifecycle steps
 * such as reset, close and run, sending a message, per-seat player data, hand history lookup,
 * statistics vectors, and table and window state.
 */
package poker.jni;

import java.util.Vector;

public interface TrackerCallbacks {

    public boolean isConnected();

    public void setConnected(boolean conn);

    public void initAndSomeGarbageFunction();

    public void removeAndSomeMoreGarbage();

    public void reset();

    public void close();

    public void send(String message);

    public void run() ;

    public Vector getHands(long table);

    public String getPlayerName(long seat);

    public boolean hasSeat(long seat);

    public void setPlayerId(int seat, long id);

    public void setPlayerNameAt(int seat, String name);

    public void setPlayerInfo(int seat, String id, String info);

    public void setPlayerAction(int seat, String action);

    /**
     * Any checked exception may escape here, so callers must catch or declare Exception.
     */
    public String getHandHistory(long handid) throws Exception;

    public void clearHistory(); 

    public Vector getStats();

    public void setStats(Vector stats);

    public int getTableCount();

    public void setSeatCount(int seats);

    public boolean isOpen();

    public void setVisible(boolean visible);
}
