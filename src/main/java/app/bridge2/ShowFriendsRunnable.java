/*
 * When run, calls SessionManager.start with the api's app and passes the callback on to receive
 * the result.
 */
package app.bridge2;

import app.bridge.ResultCallback;
import app.bridge.SessionManager;

public class ShowFriendsRunnable implements Runnable {
    public final GameBridgeApi api;
    public final ResultCallback callback;

    public ShowFriendsRunnable(GameBridgeApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        SessionManager.start(api.app, callback);
    }
}
