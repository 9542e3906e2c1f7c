/*
 * Converts the result of loading friend players into a Kakao.Result.LoadFriendPlayers reply for
 * the native side.
 */
package app.bridge2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.Player;
import app.bridge.ResultCallback;

public class LoadFriendPlayersCallback implements ResultCallback<List<Player>> {
    public final KakaoBridge api;

    public LoadFriendPlayersCallback(KakaoBridge api) {
        this.api = api;
    }

    @Override
    public void deliver(Result<List<Player>> result) {
        JSONObject data = api.createResult("Kakao.Result.LoadFriendPlayers");
        try {
            data.put("isSuccess", result.isSuccess());
            data.put("resultCode", result.getCode());
            if (result.isSuccess()) {
                // The list is stored on the bridge with setFriends first, and only then does
                // toFriendPlayersJson build the data field.
                KakaoBridge.setFriends(this.api, result.getContent());
                data.put("data", KakaoBridge.toFriendPlayersJson(api, result));
            }
            api.app.NativeCallback_JsonCallback(data.toString());
        } catch (JSONException e) {
            // A JSON failure prints the trace and sends no reply.
            e.printStackTrace();
        }
    }
}
