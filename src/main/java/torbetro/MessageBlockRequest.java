package torbetro;

import android.app.Activity;

import app.bridge.ApiResult;
import app.util.ContentLock;

import com.kakao.game.GameAPI;

/**
 * Posted to the main thread. The dialog is shown on the given activity, and the outcome arrives
 * through waiter.
 */
public final class MessageBlockRequest implements Runnable {
    public final Activity activity;
    public final ContentLock<ApiResult<Boolean>> waiter;

    public MessageBlockRequest(Activity activity, ContentLock<ApiResult<Boolean>> waiter) {
        this.activity = activity;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        GameAPI.showMessageBlockDialog(this.activity, new MessageBlockCallback(this));
    }
}
