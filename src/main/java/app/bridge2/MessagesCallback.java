/*
 * Turns the outcome of a message load into a "Kakao.Result.LoadMessages" JSON message and sends it
 * to native code. isSuccess and resultCode are set for each result, while the page, converted by
 * KakaoBridge.toMessagePageJson, is attached as data only on success. A JSONException skips the
 * callback and is reported to Crashlytics.
 */
package app.bridge2;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.GameMessage;
import app.bridge.ResultCallback;

/**
 * Result handler for loading messages.
 */
public class MessagesCallback implements ResultCallback<GameMessage.MessagePage> {
    public final KakaoBridge bridge;

    public MessagesCallback(KakaoBridge kakaoBridje) {
        this.bridge = kakaoBridje;
    }

    @Override
    public void deliver(Result<GameMessage.MessagePage> result) {
        JSONObject json = bridge.createResult("Kakao.Result.LoadMessages");

        try {
            json.put("isSuccess", result.isSuccess());
            json.put("resultCode", result.getCode());
            if(result.isSuccess()) {
                json.put("data", KakaoBridge.toMessagePageJson(bridge, result.getContent()));
            }

            bridge.app.NativeCallback_JsonCallback(json.toString());
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }
    }

}
