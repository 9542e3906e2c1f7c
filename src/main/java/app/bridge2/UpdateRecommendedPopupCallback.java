/*
 * Relays the outcome of the update-recommended popup to native code as
 * Kakao.Result.ShowUpdateRecommendedPopup JSON with isSuccess, resultCode and the Boolean data as
 * isUpdate.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class UpdateRecommendedPopupCallback implements ResultCallback<Boolean> {
    public final KakaoBridge BRIDGE;

    public UpdateRecommendedPopupCallback(KakaoBridge bridge) {
        this.BRIDGE = bridge;
    }

    @Override
    public void deliver(Result<Boolean> result) {
        JSONObject jSONObject = this.BRIDGE.createResult("Kakao.Result.ShowUpdateRecommendedPopup");
        try {
            jSONObject.put("isSuccess", result.isSuccess());
            jSONObject.put("resultCode", result.getCode());
            // This is written on failure too. JSONObject.put with a null value removes the key, so
            // a null result leaves isUpdate out of the message.
            jSONObject.put("isUpdate", result.getData());
            this.BRIDGE.app.NativeCallback_JsonCallback(jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
