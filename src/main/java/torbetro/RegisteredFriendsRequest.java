/*
 * Runnable posted to the main thread by requestRegisteredFriends; it starts the SDK query with its
 * page context and a callback that fills this object's waiter, on which the posting thread blocks.
 */
package torbetro;

import app.bridge.Result;
import app.util.ContentLock;

import com.kakao.friends.response.FriendsResponse;
import com.kakao.game.GameAPI;
import com.kakao.game.RegisteredFriendContext;

public final class RegisteredFriendsRequest implements Runnable {
    public final ContentLock<Result<FriendsResponse>> waiter;
    public final RegisteredFriendContext context;

    public RegisteredFriendsRequest(ContentLock<Result<FriendsResponse>> waiter, RegisteredFriendContext context) {
        this.waiter = waiter;
        this.context = context;
    }

    @Override
    public void run() {
        GameAPI.requestRegisteredFriends(new RegisteredFriendsCallback(this), this.context);
    }
}
