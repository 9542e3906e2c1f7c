/*
 * Runnable posted to the main thread that opens the SDK's message-block dialog for the activity
 * and hands the outcome to a MessageBlockCallback, which fills this object's waiter.
 */
package torbetro;

import android.app.Activity;

import app.bridge.Result;
import app.util.ContentLock;

import com.kakao.game.GameAPI;

public final class MessageBlockRequest implements Runnable {
    public final Activity activity;
    public final ContentLock<Result<Boolean>> waiter;

    public MessageBlockRequest(Activity activity, ContentLock<Result<Boolean>> waiter) {
        this.activity = activity;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        GameAPI.showMessageBlockDialog(this.activity, new MessageBlockCallback(this));
    }
}
