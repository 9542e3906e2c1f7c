/*
 * When a result is delivered, appends this message to the local player's saved custom property,
 * whether or not the result succeeded. It then posts a new Result built from it to the callback
 * and log request. An empty stored value is replaced by the message alone; otherwise the message
 * follows the stored text after ErrorResults.appendSeparator adds a comma.
 */
package app.bridge;

import android.text.TextUtils;

import app.common.ErrorResults;
import app.kakao.logging.LogRequest;

public final class PostInvitationRewardCallback
implements ResultCallback<String> {
    public final String message;
    public final ResultCallback callback;
    public final LogRequest listener;

    public PostInvitationRewardCallback(String message, ResultCallback callback, LogRequest logRequest) {
        this.message = message;
        this.callback = callback;
        this.listener = logRequest;
    }

    @Override
    public void deliver(Result<String> apiResult) {
        String saved = LocalPlayer.current().getCustomProperty("Zinny://SNSShare.showNewInvitationRewardView");
        if (TextUtils.isEmpty(saved)) {
            LocalPlayer.current().saveCustomProperty("Zinny://SNSShare.showNewInvitationRewardView", this.message);
        } else {
            StringBuilder stringBuilder = ErrorResults.appendSeparator(saved, ",").append(this.message);
            LocalPlayer.current().saveCustomProperty("Zinny://SNSShare.showNewInvitationRewardView", stringBuilder.toString());
        }
        GameSdkHelper.postResultAndLog(new Result(apiResult), this.callback, this.listener);
    }
}
