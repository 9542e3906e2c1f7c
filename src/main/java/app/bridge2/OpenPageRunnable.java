/*
 * When run, shows a notice view through GameSdkHelper: a null or empty key calls
 * showNoticeViewForOneDay, and any other key calls showNoticeViewForKey with it.
 */
package app.bridge2;

import android.text.TextUtils;

import app.bridge.GameSdkHelper;
import app.bridge.ResultCallback;

public class OpenPageRunnable implements Runnable {
    public final GameBridgeApi api;
    public final String key;
    public final ResultCallback callback;

    public OpenPageRunnable(GameBridgeApi api, String key, ResultCallback callback) {
        this.api = api;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats null and "" alike, so either one picks the keyless call.
        if (TextUtils.isEmpty(key)) {
            GameSdkHelper.showNoticeViewForOneDay(api.app, callback);
        } else {
            GameSdkHelper.showNoticeViewForKey(api.app, key, callback);
        }
    }
}
