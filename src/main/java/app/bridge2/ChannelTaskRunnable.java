/*
 * Runnable that, when run, calls SessionManager.pause with the owning GameBridgeApi's app and the
 * stored callback, so the pause can be posted to another thread.
 */
package app.bridge2;

import app.bridge.ResultCallback;
import app.bridge.SessionManager;

public class ChannelTaskRunnable implements Runnable {
    public final GameBridgeApi owner;
    public final ResultCallback callback;

    public ChannelTaskRunnable(GameBridgeApi api, ResultCallback callback) {
        this.owner = api;
        this.callback = callback;
    }

    public void run() {
        SessionManager.pause(owner.app, this.callback);
    }
}
