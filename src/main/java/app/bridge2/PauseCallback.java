/*
 * Turns the SDK's pause result into a JSON callback pushed to the engine, not a reply returned to
 * a caller.
 */
package app.bridge2;

import app.bridge.Result;
import app.bridge.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends "Kakao.Result.Pause" with isSuccess and resultCode to the engine; a JSON failure sends
 * nothing.
 */
public class PauseCallback implements ResultCallback<Void> {
    public final KakaoBridge bridge;

    public PauseCallback(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void deliver(Result<Void> result) {
        // The result name lets the engine tell this callback apart from the Start and SessionStart
        // results, which carry the same two fields.
        JSONObject json = bridge.createResult("Kakao.Result.Pause");
        try {
            json.put("isSuccess", result.isSuccess());
            json.put("resultCode", result.getCode());
            // Runs only once both fields are set, so a throwing put leaves the engine with no
            // callback at all.
            bridge.app.NativeCallback_JsonCallback(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
