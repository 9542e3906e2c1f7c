/*
 * Forwards the result of sending an invite message as a Kakao.Result.SendInviteMessage reply
 * holding isSuccess and resultCode; the Boolean content is not included.
 */
package app.bridge2;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class SendInviteMessageCallback implements ResultCallback<Boolean> {
    public final KakaoBridge api;

    public SendInviteMessageCallback(KakaoBridge api) {
        this.api = api;
    }

    @Override
    public void deliver(Result<Boolean> result) {
        JSONObject callbackData = api.createResult("Kakao.Result.SendInviteMessage");
        try {
            callbackData.put("isSuccess", result.isSuccess());
            callbackData.put("resultCode", result.getCode());
            api.app.NativeCallback_JsonCallback(callbackData.toString());
        } catch (JSONException e) {
            // A JSON failure is reported to Crashlytics rather than printed, and no reply is sent.
            Crashlytics.logException(e);
        }
    }
}
