// Stand-in for the maker SDK's GameAPI: registered friends and the talk profile over HTTP, and the message-block dialog.
package com.kakao.game;

import android.app.Activity;
import android.app.AlertDialog;

import com.kakao.auth.network.AuthorizedApiRequest;
import com.kakao.friends.response.FriendsResponse;
import com.kakao.kakaotalk.callback.TalkResponseCallback;
import com.kakao.kakaotalk.response.KakaoTalkProfile;
import com.kakao.network.NetworkService;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.network.tasks.KakaoTaskQueue;

import java.util.HashMap;
import java.util.Map;

public class GameAPI {
    public static final GameAPI instance = new GameAPI();

    private final NetworkService networkService = new NetworkService();

    public NetworkService getNetworkService() {
        return networkService;
    }

    /** GET /game/registered_friends?offset=&limit= gives a FriendsResponse. */
    public static void requestRegisteredFriends(ResponseCallback callback, RegisteredFriendContext context) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(context.offset));
        params.put("limit", String.valueOf(context.limit));
        KakaoTaskQueue.instance.request(callback, new AuthorizedApiRequest.Simple("GET", "/game/registered_friends", params), FriendsResponse::new);
    }

    /** GET /game/talk_profile gives a KakaoTalkProfile. */
    public static void requestTalkProfile(TalkResponseCallback<KakaoTalkProfile> callback) {
        KakaoTaskQueue.instance.request(callback, new AuthorizedApiRequest.Simple("GET", "/game/talk_profile", null), KakaoTalkProfile::new);
    }

    /**
     * Asks whether to block the game's messages and stores the choice in the user's "msg_blocked";
     * true when the user blocks them, false when not.
     */
    public static void showMessageBlockDialog(Activity activity, ResponseCallback<Boolean> callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Block messages from this game?")
                .setPositiveButton("Block", (dialog, which) -> storeMessageBlock(true, callback))
                .setNegativeButton("Allow", (dialog, which) -> storeMessageBlock(false, callback))
                .setOnCancelListener(dialog -> callback.onSuccess(false))
                .show();
    }

    /** POST /usermgmt/update_profile with the property msg_blocked. */
    private static void storeMessageBlock(boolean blocked, ResponseCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("properties", "{\"msg_blocked\":\"" + blocked + "\"}");
        KakaoTaskQueue.instance.request(callback, new AuthorizedApiRequest.Simple("POST", "/usermgmt/update_profile", params), text -> blocked);
    }
}
