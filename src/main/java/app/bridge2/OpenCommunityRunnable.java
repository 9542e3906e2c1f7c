/*
 * When run, calls GameSdkHelper.showCSView with the api's app and passes the callback on to
 * receive the view's result.
 */
package app.bridge2;

import app.bridge.GameSdkHelper;
import app.bridge.ResultCallback;

public class OpenCommunityRunnable implements Runnable {
    public final GameBridgeApi api;
    public final ResultCallback callback;

    public OpenCommunityRunnable(GameBridgeApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        GameSdkHelper.showCSView(api.app, callback);
    }
}
