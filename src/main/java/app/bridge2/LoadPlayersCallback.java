/*
 * Turns the outcome of a player lookup into a Kakao.Result.LoadPlayers JSON message and hands it
 * to the app's NativeCallback_JsonCallback. The success flag and result code are always written.
 * The player map is converted by KakaoBridge.toPlayersJson and added under data only on success.
 */
package app.bridge2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Player;
import app.bridge.Result;
import app.bridge.ResultCallback;

public class LoadPlayersCallback implements ResultCallback<Map<String, Player>> {
    public final KakaoBridge BRIDGE;

    public LoadPlayersCallback(KakaoBridge bridge) {
        this.BRIDGE = bridge;
    }

    @Override
    public void deliver(Result<Map<String, Player>> result) {
        JSONObject jSONObject = this.BRIDGE.createResult("Kakao.Result.LoadPlayers");
        try {
            jSONObject.put("isSuccess", result.isSuccess());
            jSONObject.put("resultCode", result.getCode());
            if (result.isSuccess()) {
                jSONObject.put("data", KakaoBridge.toPlayersJson(this.BRIDGE, result));
            }
            this.BRIDGE.app.NativeCallback_JsonCallback(jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
