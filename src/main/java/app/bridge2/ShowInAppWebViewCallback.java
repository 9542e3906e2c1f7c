/*
 * Sends a Kakao.Result.ShowInAppWebView JSON message with isSuccess and resultCode to
 * NativeCallback_JsonCallback. The String data of the result is not included, and a JSON error
 * prints a trace instead of sending.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class ShowInAppWebViewCallback implements ResultCallback<String> {
    public final KakaoBridge BRIDGE;

    public ShowInAppWebViewCallback(KakaoBridge bridge) {
        this.BRIDGE = bridge;
    }

    @Override
    public void deliver(Result<String> result) {
        JSONObject jSONObject = this.BRIDGE.createResult("Kakao.Result.ShowInAppWebView");
        try {
            jSONObject.put("isSuccess", result.isSuccess());
            jSONObject.put("resultCode", result.getCode());
            this.BRIDGE.app.NativeCallback_JsonCallback(jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
