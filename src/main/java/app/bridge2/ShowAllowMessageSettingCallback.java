/*
 * Reports the outcome of the allow-message setting view to the native side as a
 * Kakao.Result.ShowAllowMessageSettingView reply.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class ShowAllowMessageSettingCallback implements ResultCallback<Boolean> {
    public final KakaoBridge api;

    public ShowAllowMessageSettingCallback(KakaoBridge api) {
        this.api = api;
    }

    /**
     * data is the content, false when there is none (a failed result). A JSON
     * failure sends nothing.
     */
    @Override
    public void deliver(Result<Boolean> result) {
        JSONObject callbackData = api.createResult("Kakao.Result.ShowAllowMessageSettingView");
        try {
            callbackData.put("isSuccess", result.isSuccess());
            callbackData.put("resultCode", result.getCode());
            // Only content equal to Boolean.TRUE yields true; null and false both give false.
            callbackData.put("data", Boolean.TRUE.equals(result.getContent()));
            api.app.NativeCallback_JsonCallback(callbackData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
