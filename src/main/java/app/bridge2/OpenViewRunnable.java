/*
 * When run, shows a notice view through GameSdkHelper: a null or empty key calls showNoticeView,
 * and any other key calls showNoticeViewWithKey with it.
 */
package app.bridge2;

import android.text.TextUtils;

import app.bridge.GameSdkHelper;
import app.bridge.ResultCallback;

public class OpenViewRunnable implements Runnable {
    public final GameBridgeApi api;
    public final String key;
    public final ResultCallback callback;

    public OpenViewRunnable(GameBridgeApi api, String key, ResultCallback callback) {
        this.api = api;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        // null and "" both take the keyless call, while a key such as "event" goes to
        // showNoticeViewWithKey.
        if (TextUtils.isEmpty(key)) {
            GameSdkHelper.showNoticeView(api.app, callback);
        } else {
            GameSdkHelper.showNoticeViewWithKey(api.app, key, callback);
        }
    }
}
