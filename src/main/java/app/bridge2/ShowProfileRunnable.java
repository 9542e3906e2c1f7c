/*
 * When run, calls GameUtils.showCouponPopup with the api's app and passes the callback on to
 * receive the result.
 */
package app.bridge2;

import app.bridge.ResultCallback;
import app.game.util.GameUtils;

public class ShowProfileRunnable implements Runnable {
    public final GameBridgeApi api;
    public final ResultCallback callback;

    public ShowProfileRunnable(GameBridgeApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        GameUtils.showCouponPopup(api.app, callback);
    }
}
