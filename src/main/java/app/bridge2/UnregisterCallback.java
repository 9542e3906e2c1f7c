/*
 * Reports the unregister outcome to native code as a "Kakao.Result.Unregister" JSON message with
 * only isSuccess and resultCode, since the result carries no content. A JSONException while
 * building it prevents the callback and is printed.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

/**
* Result handler for unregister action.
*/
public class UnregisterCallback implements ResultCallback<Void> {
    public final KakaoBridge bridge;

    public UnregisterCallback(KakaoBridge kakaoBridje) {
        this.bridge = kakaoBridje;
    }

    @Override
    public void deliver(Result<Void> result) {
        JSONObject json = bridge.createResult("Kakao.Result.Unregister");

        try {
            json.put("isSuccess", result.isSuccess());
            json.put("resultCode", result.getCode());
            bridge.app.NativeCallback_JsonCallback(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
