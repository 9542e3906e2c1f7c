package app.bridge2;

import app.bridge.Result;
import app.bridge.ResultCallback;

import com.kakaogames.ppd.UE3JavaApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the SDK start that the bridge posts when it is created: sends "Kakao.Result.SessionStart"
 * with isSuccess and resultCode to the engine; a JSON failure sends nothing.
 */
public class SessionStartCallback implements ResultCallback<Void> {
    public final KakaoBridge bridge;
    public final UE3JavaApp app;

    public SessionStartCallback(KakaoBridge bridge, UE3JavaApp app) {
        this.bridge = bridge;
        this.app = app;
    }

    @Override
    public void deliver(Result<Void> result) {
        JSONObject json = bridge.createResult("Kakao.Result.SessionStart");
        try {
            json.put("isSuccess", result.isSuccess());
            json.put("resultCode", result.getCode());
            app.NativeCallback_JsonCallback(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
