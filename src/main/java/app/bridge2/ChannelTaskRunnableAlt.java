/*
 * Runnable that, when run, calls SessionManager.resume with the owning GameBridgeApi's app and the
 * stored callback, so the resume can be posted to another thread.
 */
package app.bridge2;

import app.bridge.ResultCallback;
import app.bridge.SessionManager;

public class ChannelTaskRunnableAlt implements Runnable {
    public final GameBridgeApi owner;
    public final ResultCallback callback;

    public ChannelTaskRunnableAlt(GameBridgeApi api, ResultCallback callback) {
        this.owner = api;
        this.callback = callback;
    }

    public void run() {
        SessionManager.resume(owner.app, this.callback);
    }
}
