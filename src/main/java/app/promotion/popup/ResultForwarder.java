/*
 * Passes the result of the web dialog that DismissListener opens for an ordinary link on to that
 * listener's callback through GameSdkHelper.postResult; nothing is sent when that callback is
 * null.
 */
package app.promotion.popup;

import app.bridge.GameSdkHelper;
import app.bridge.Result;
import app.bridge.ResultCallback;

public class ResultForwarder implements ResultCallback<String> {

    public final DismissListener owner;

    public ResultForwarder(DismissListener dismissListener) {
        this.owner = dismissListener;
    }

    @Override
    public void deliver(Result<String> result) {
        ResultCallback localCallback = this.owner.callback;
        if (localCallback != null) {
            GameSdkHelper.postResult(result, localCallback);
        }
    }
}
