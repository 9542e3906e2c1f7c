/*
 * Runnable posted to the main thread that starts the SDK talk profile request with a
 * TalkProfileCallback, which fills this object's waiter.
 */
package torbetro;

import app.bridge.Result;
import app.util.ContentLock;

import com.kakao.game.GameAPI;
import com.kakao.kakaotalk.response.KakaoTalkProfile;

public final class TalkProfileRequest implements Runnable {
    public final ContentLock<Result<KakaoTalkProfile>> waiter;

    public TalkProfileRequest(ContentLock<Result<KakaoTalkProfile>> waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        GameAPI.requestTalkProfile(new TalkProfileCallback(this));
    }
}
