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
     * The content is unboxed to boolean and sent as data even when isSuccess is false. A JSON
     * failure sends nothing.
     */
    @Override
    public void deliver(Result<Boolean> result) {
        JSONObject callbackData = api.createResult("Kakao.Result.ShowAllowMessageSettingView");
        try {
            callbackData.put("isSuccess", result.isSuccess());
            callbackData.put("resultCode", result.getCode());
            callbackData.put("data", (boolean) result.getContent());
            api.app.NativeCallback_JsonCallback(callbackData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
