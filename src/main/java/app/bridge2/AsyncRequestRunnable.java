/*
 * Captures a key and callback so GameMessage.loadUnreadMessageCount can run later on whatever
 * thread executes this Runnable; the handler argument is not kept.
 */
package app.bridge2;

import app.bridge.GameMessage;
import app.bridge.ResultCallback;

public class AsyncRequestRunnable implements Runnable {
    public final String key;
    public final ResultCallback callback;

    public AsyncRequestRunnable(GameBridgeApi handler, String key, ResultCallback callback) {
        this.key = key;
        this.callback = callback;
    }
    public void run() {
        GameMessage.loadUnreadMessageCount(this.key, this.callback);
    }
}
