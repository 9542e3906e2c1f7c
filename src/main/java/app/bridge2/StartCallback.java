/*
 * Turns the SDK's start result into a JSON callback pushed to the engine, separate from any reply
 * the router returns.
 */
package app.bridge2;

import app.bridge.Result;
import app.bridge.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends "Kakao.Result.Start" with isSuccess and resultCode to the engine; a JSON failure sends
 * nothing.
 */
public class StartCallback implements ResultCallback<Void> {
    public final KakaoBridge bridge;

    public StartCallback(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void deliver(Result<Void> result) {
        // The result name lets the engine tell this callback apart from the Pause and SessionStart
        // results, which share the same fields.
        JSONObject json = bridge.createResult("Kakao.Result.Start");
        try {
            json.put("isSuccess", result.isSuccess());
            json.put("resultCode", result.getCode());
            // Sent only after both puts succeed, so a JSON failure leaves the engine without this
            // callback.
            bridge.app.NativeCallback_JsonCallback(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
