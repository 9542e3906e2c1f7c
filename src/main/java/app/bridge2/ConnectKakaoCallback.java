/*
 * Turns a connect result into a Kakao.Result.ConnectKakao reply that carries isSuccess and
 * resultCode.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class ConnectKakaoCallback implements ResultCallback<Void> {
    public final KakaoBridge api;

    public ConnectKakaoCallback(KakaoBridge api) {
        this.api = api;
    }

    @Override
    public void deliver(Result<Void> result) {
        JSONObject callbackData = api.createResult("Kakao.Result.ConnectKakao");
        try {
            callbackData.put("isSuccess", result.isSuccess());
            callbackData.put("resultCode", result.getCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This send sits outside the try, so a reply still goes out when a put fails, possibly
        // without some fields.
        api.app.NativeCallback_JsonCallback(callbackData.toString());
    }
}
