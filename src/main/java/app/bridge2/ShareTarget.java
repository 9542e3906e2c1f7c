/*
 * Reports the logout outcome to native code as a "Kakao.Result.Logout" JSON message carrying
 * isSuccess and resultCode, since the result has no content. If building the JSON throws, no
 * message is sent and the stack trace is printed.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

/**
* Result handler for logout action.
*/
public class ShareTarget implements ResultCallback<Void> {
    public final KakaoBridge bridge;

    public ShareTarget(KakaoBridge kakaoBridje) {
        this.bridge = kakaoBridje;
    }

    @Override
    public void deliver(Result<Void> result) {
        JSONObject json = bridge.createResult("Kakao.Result.Logout");

        try {
            json.put("isSuccess", result.isSuccess());
            json.put("resultCode", result.getCode());
            bridge.app.NativeCallback_JsonCallback(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
