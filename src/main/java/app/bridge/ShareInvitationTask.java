/*
 * Shows the invitation share screen from a background thread and waits for its result.
 * doInBackground builds the share host URL, records referrer data, then launches KGAuthActivity
 * with an InvitationShareAction and a ContentLock and blocks on that lock. ShareResultCallback
 * stores the result in the lock and releases it, and the task returns that stored result.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.auth.AuthActivityManager;

import app.core.SessionManager;

import app.elneria.ElneriaConfig;
import app.elneria.SdkUtil;

import app.referrer.ReferrerHelper;

import app.util.ContentLock;

import app.common.base.util.ErrorResults;

import com.kakaogame.KGAuthActivity;

public final class ShareInvitationTask extends AsyncTask<Object, Integer, Result<String>> {
    public final Activity activity;
    public final ResultCallback<String> callback;

    public ShareInvitationTask(Activity activity, ResultCallback<String> resultCallback) {
        this.activity = activity;
        this.callback = resultCallback;
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
    }

    @Override // android.os.AsyncTask
    public Result<String> doInBackground(Object... objArr) {
        Activity activity = this.activity;
        Result result;
        try {
            boolean skipsSharePath = GameSdkHelper.skipsSharePath(activity);
            String sharePath;
            // When the share path is not skipped it is appended after a slash: host H with path
            // "event" gives "H/event", while a skipped or empty path leaves H alone.
            if (!skipsSharePath) {
                sharePath = GameSdkHelper.getSharePath(activity);
            } else {
                sharePath = "";
            }
            String hostUrl = new StringBuilder().append(ElneriaConfig.getString("snsShareHostUrl", null))
                    .append(!sharePath.isEmpty() ? "/" + sharePath : "").toString();
            Result<Long> countResult = SdkUtil.countChildren();
            // The referrer is saved with the player id and child count only if counting succeeds;
            // a failed count does not stop the share.
            if (countResult.isSuccess()) {
                long longValue = countResult.getData().longValue();
                ReferrerHelper.saveReferrer(activity, SessionManager.instance.getPlayerId(), longValue);
            }
            ContentLock<Result<String>> contentLock = new ContentLock<>();
            AuthResultListener authResultListener = new AuthResultListener(contentLock);
            InvitationShareAction shareAction = new InvitationShareAction(hostUrl, contentLock);
            AuthActivityManager.instance.addResultListener(authResultListener);
            try {
                // The finally block runs even if launching or waiting throws, so the listener is
                // always removed and requests tied to this lock are finished.
                KGAuthActivity.a(activity, shareAction, contentLock);
                // blocks until the share flow hands back a result
                contentLock.await(-1L);
            } finally {
                AuthActivityManager.instance.finishRequestsFor(contentLock);
                AuthActivityManager.instance.removeResultListener(authResultListener);
            }
            result = (Result) contentLock.content;
        } catch (Exception e) {
            // Any Exception, including one from the wait, is turned into a 4001 result.
            result = ErrorResults.fromException(e, "KGInvitation", e, 4001);
        }
        return result;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Result<String> apiResult) {
        if (this.callback != null) {
            this.callback.deliver(apiResult);
            SessionManager.instance.logResult("KGInvitation", "showShareView", apiResult);
        }
    }
}
