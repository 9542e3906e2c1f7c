/*
 * Sends the outcome of an unread-count load to native code as a
 * "Kakao.Result.LoadUnreadMessageCount" JSON message. isSuccess and resultCode are set for each
 * result, and count only on success, unboxed from the Integer content. A JSONException skips the
 * callback and is logged to Crashlytics.
 */
package app.bridge2;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

/**
 * Result handler for loading the unread message count.
 */
public class UnreadCountCallback implements ResultCallback<Integer> {
    public final KakaoBridge bridge;

    public UnreadCountCallback(KakaoBridge kakaoBridje) {
        this.bridge = kakaoBridje;
    }

    @Override
    public void deliver(Result<Integer> result) {
        JSONObject json = bridge.createResult("Kakao.Result.LoadUnreadMessageCount");

        try {
            json.put("isSuccess", result.isSuccess());
            json.put("resultCode", result.getCode());
            if(result.isSuccess()) {
                json.put("count", result.getContent().intValue());
            }

            bridge.app.NativeCallback_JsonCallback(json.toString());
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }
    }

}
