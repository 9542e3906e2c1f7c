/*
 * Captures the arguments for GameMessage.loadMessages so the call can run later on whatever thread
 * executes this Runnable; run() passes key, items, delay, count and callback through in that
 * order, and the handler argument is not stored.
 */
package app.bridge2;

import java.util.List;

import app.bridge.GameMessage;
import app.bridge.ResultCallback;

public class ListRequestRunnable implements Runnable {
    public final String key;
    public final List items;
    public final long delay;
    public final int count;
    public final ResultCallback callback;

    public ListRequestRunnable(GameBridgeApi handler, String key, List items, long delay, int count, ResultCallback callback) {
        this.key = key;
        this.items = items;
        this.delay = delay;
        this.count = count;
        this.callback = callback;
    }
    public void run() {
        GameMessage.loadMessages(this.key, this.items, this.delay, this.count, this.callback);
    }
}
