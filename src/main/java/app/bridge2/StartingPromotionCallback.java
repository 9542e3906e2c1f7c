/*
 * Turns the outcome of the starting promotion popups into a JSON message for the native side. A
 * result object from the bridge gets isSuccess and resultCode, plus deepLinkUrl when one is
 * present. The JSON string is then sent through NativeCallback_JsonCallback.
 */
package app.bridge2;

import android.text.TextUtils;

import app.bridge.Result;
import app.bridge.ResultCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class StartingPromotionCallback implements ResultCallback<String> {
    public final PromotionRequest promotionRequest;

    public StartingPromotionCallback(PromotionRequest promotionRequest) {
        this.promotionRequest = promotionRequest;
    }

    @Override
    public void deliver(Result<String> result) {
        JSONObject  json = promotionRequest.bridge.createResult("Kakao.Result.ShowStartingPromotionPopups");

        try {
            json.put("isSuccess", result.isSuccess());
            json.put("resultCode", result.getCode());
            if (result.isSuccess()) {
                String deepLinkUrl = result.getContent();
                // deepLinkUrl is added only on success, and only when the content is neither null
                // nor empty.
                if (!TextUtils.isEmpty(deepLinkUrl)) {
                    json.put("deepLinkUrl", deepLinkUrl);
                }
            }

            promotionRequest.bridge.app.NativeCallback_JsonCallback(json.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
