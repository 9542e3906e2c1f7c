package app.bridge2;

import app.bridge.KakaoFriend;
import app.bridge.ResultCallback;
import app.bridge.SendNewInviteMessageTask;
import app.elneria.SdkUtil;

import java.util.Map;

/**
 * Sends the invite message of templateId, filled with args, to friend when run; the outcome goes to
 * callback.
 */
public class KakaoLoginTaskRunnable implements Runnable {
    public final KakaoFriend friend;
    public final String templateId;
    public final Map args;
    public final ResultCallback callback;

    public KakaoLoginTaskRunnable(GameBridgeApi api, KakaoFriend friend, String templateId, Map args, ResultCallback callback) {
        this.friend = friend;
        this.templateId = templateId;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public void run() {
        SdkUtil.executeAsync(new SendNewInviteMessageTask(friend, templateId, args, callback));
    }
}
