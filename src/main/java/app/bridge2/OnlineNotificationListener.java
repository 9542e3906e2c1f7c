package app.bridge2;

import app.bridge.SessionManager;

import com.kakaogames.ppd.UE3JavaApp;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands each online notification of the session to the engine as "Kakao.Result.OnlineNotification"
 * with the message under data; a JSON failure sends nothing.
 */
public class OnlineNotificationListener implements SessionManager.OnlineNotificationListener {
    public final KakaoBridge bridge;
    public final UE3JavaApp app;

    public OnlineNotificationListener(KakaoBridge bridge, UE3JavaApp app) {
        this.bridge = bridge;
        this.app = app;
    }

    @Override
    public void onNotification(Map<String, Object> data) {
        JSONObject json = bridge.createResult("Kakao.Result.OnlineNotification");
        try {
            json.put("data", new JSONObject(data));
            app.NativeCallback_JsonCallback(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
