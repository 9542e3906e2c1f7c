/*
 * Turns a page of invitable friends into a Kakao.Result.LoadInvitableFriends reply; on success
 * each friend is first cached in the bridge's collection, keyed by UUID.
 */
package app.bridge2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.KakaoFriend;
import app.bridge.KakaoFriend.FriendPage;
import app.bridge.ResultCallback;

public class LoadInvitableFriendsCallback implements ResultCallback<FriendPage> {
    public final KakaoBridge api;

    public LoadInvitableFriendsCallback(KakaoBridge api) {
        this.api = api;
    }

    @Override
    public void deliver(Result<FriendPage> result) {
        JSONObject data = api.createResult("Kakao.Result.LoadInvitableFriends");
        try {
            data.put("isSuccess", result.isSuccess());
            data.put("resultCode", result.getCode());
            if (result.isSuccess()) {
                FriendPage friendPage = result.getContent();
                // totalCount comes from the page's count field, a separate value from the size of
                // the friends list in this page.
                int totalCount = friendPage.count;
                List<KakaoFriend> friends = friendPage.friends;
                for(KakaoFriend player: friends) {
                    // Friends are cached by UUID before the reply is built.
                    KakaoBridge.getPlayersByUuid(api).put(player.getUuid(), player);
                }
                data.put("data", KakaoBridge.toFriendsJson(friends));
                data.put("totalCount", totalCount);
            }
            api.app.NativeCallback_JsonCallback(data.toString());
        } catch (JSONException e) {
            // A JSON failure prints the trace and sends no reply.
            e.printStackTrace();
        }
    }
}
