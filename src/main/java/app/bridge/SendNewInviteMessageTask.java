/*
 * Sends a talk invite message to one friend on a background thread and delivers the result on the
 * UI thread. Preconditions are checked in order: a logged-in session, the Kakao IdP type, a
 * non-null friend and a non-empty template id. The recipient is addressed by UUID with a cached
 * impression id when GameApi holds one, or otherwise through a cached FriendInfo. Both the normal
 * exit and a rethrown throwable normalize the result and record the elapsed time under one metrics
 * name.
 */
package app.bridge;

import android.os.AsyncTask;
import android.text.TextUtils;

import torbetro.GameApi;
import app.core.SessionManager;
import app.elneria.SdkUtil;
import app.server.AccountApi;

import com.kakao.friends.response.model.FriendInfo;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class SendNewInviteMessageTask
extends AsyncTask<Void, Void, Result> {
    public final KakaoFriend friend;
    public final String templateId;
    public final Map params;
    public final ResultCallback callback;

    public SendNewInviteMessageTask(KakaoFriend kakaoFriend, String templateId, Map params, ResultCallback callback) {
        this.friend = kakaoFriend;
        this.templateId = templateId;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Result doInBackground(Void ... voids) {
        KakaoFriend friend = this.friend;
        String templateId = this.templateId;
        Map params = this.params;
        // Start of the elapsed-time measurement, which is converted to milliseconds for the
        // metrics.
        long startNanos = System.nanoTime();
        System.currentTimeMillis();
        Result apiResult;
        try {
            try {
                if (!SessionManager.instance.isLoggedIn()) {
                    // Error 3002 means there is no session; the order of checks decides which
                    // error the caller sees when several fail.
                    apiResult = Result.error(3002);
                } else if (LocalPlayer.current().getProfile().getIdpType() != PlayerProfile.IdpType.Kakao) {
                    apiResult = Result.error(5001, "IDP is not Kakao: " + LocalPlayer.current().getProfile().getIdpType());
                } else if (friend == null) {
                    apiResult = Result.error(4000, "kakaoProfile is null");
                } else if (TextUtils.isEmpty(templateId)) {
                    apiResult = Result.error(4000, "templateId is null");
                } else {
                    String uuid = friend.getUuid();
                    // impressionIds is keyed by UUID, and a missing or empty entry falls through
                    // to the FriendInfo cache.
                    String impressionId = GameApi.impressionIds.get(uuid);
                    if (!TextUtils.isEmpty(impressionId)) {
                        apiResult = GameSdkHelper.sendTalkMessageWithScopes(AccountApi.createTalkMessageRequest(IdKey.UUID.value, friend.getUuid(), impressionId, templateId, params));
                    } else {
                        String friendUuid = friend.getUuid();
                        FriendInfo friendInfo = GameApi.friendInfoCache.get(friendUuid);
                        if (friendInfo == null) {
                            // A friend with neither an impression id nor a cached FriendInfo gets
                            // error 4000.
                            apiResult = Result.error(4000, "friendInfo is null");
                        } else {
                            // This path sends the cached FriendInfo's target id under the UUID
                            // key, with no impression id.
                            apiResult = GameSdkHelper.sendTalkMessageWithScopes(AccountApi.createTalkMessageRequest(IdKey.UUID.value, friendInfo.getTargetId(), templateId, params));
                        }
                    }
                    if (apiResult.isSuccess()) {
                        // A successful result is rewrapped as a new success that carries only the
                        // content.
                        apiResult = Result.success(apiResult.getContent());
                    }
                }
            } catch (Exception exception) {
                // Exceptions become error 4001 carrying the exception text, so the task still
                // returns a result.
                Logger2.error("KGKakaoTalkMessage", exception.toString(), exception);
                apiResult = Result.error(4001, exception.toString());
            }
        } catch (Throwable throwable) {
            // Throwables that are not Exceptions still get a metrics entry, with a null result,
            // before they propagate.
            long endNanos = System.nanoTime();
            SdkUtil.normalizeError((Result) null);
            GameSdkHelper.writeMetrics("KGKakaoTalkMessage.sendNewInviteMessage", null, TimeUnit.NANOSECONDS.toMillis(endNanos - startNanos));
            throw throwable;
        }
        long endNanos = System.nanoTime();
        SdkUtil.normalizeError(apiResult);
        GameSdkHelper.writeMetrics("KGKakaoTalkMessage.sendNewInviteMessage", apiResult, TimeUnit.NANOSECONDS.toMillis(endNanos - startNanos));
        return apiResult;
    }

    @Override
    public void onPostExecute(Result apiResult) {
        // With no callback, the result is neither delivered nor logged to the session.
        if (this.callback != null) {
            this.callback.deliver(apiResult);
            SessionManager.instance.logResult("KGKakaoTalkMessage", "sendNewInviteMessage", apiResult);
        }
    }

    @Override
    public void onPreExecute() {
    }
}
