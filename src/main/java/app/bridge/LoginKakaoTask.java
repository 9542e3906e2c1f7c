/*
 * Logs in with the Kakao identity provider without UI: AuthImpl.loginWithoutUI runs on an
 * AsyncTask worker thread with the Kakao code, the ShareChannel value (null when there is no
 * channel) and false as its last argument. On the main thread the result goes to the callback,
 * then to the LogRequest.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.auth.AuthImpl;

import app.kakao.logging.LogRequest;

import app.common.base.util.ErrorResults;

public final class LoginKakaoTask extends AsyncTask<Object, Integer, Result> {
    public final Activity activity;
    public final ResultCallback callback;
    public final ShareChannel kakaoParams;
    public final LogRequest listener;

    public LoginKakaoTask(Activity activity, ShareChannel shareChannel, ResultCallback resultCallback, LogRequest logRequest) {
        this.activity = activity;
        this.kakaoParams = shareChannel;
        this.callback = resultCallback;
        this.listener = logRequest;
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
    }

    @Override // android.os.AsyncTask
    public Result doInBackground(Object... objArr) {
        return AuthImpl.loginWithoutUI(this.activity, PlayerProfile.IdpType.Kakao.code, this.kakaoParams == null ? null : this.kakaoParams.value, false);
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Result apiResult) {
        // Both delivery and LogRequest storage depend on a callback being present; the callback
        // gets a new Result built from the raw one.
        if (this.callback != null) {
            Result apiResult2 = new Result<>(apiResult);
            ErrorResults.debugResult("[loginKakao]: callback: ", apiResult, "KGSessionForCustomUI");
            this.callback.deliver(apiResult2);
            this.listener.storeResult(apiResult);
        }
    }
}
