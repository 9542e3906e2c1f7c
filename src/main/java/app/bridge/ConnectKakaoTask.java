/*
 * Connects the current account to the Kakao identity provider without UI, running
 * AuthImpl.connectWithoutUI on a worker thread and passing the result to the callback and then to
 * the LogRequest on the main thread.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.auth.AuthImpl;

import app.kakao.logging.LogRequest;

import app.common.base.util.ErrorResults;

public final class ConnectKakaoTask extends AsyncTask<Object, Integer, Result> {
    public final Activity activity;
    public final ResultCallback callback;
    public final ShareChannel kakaoParams;
    public final LogRequest listener;

    public ConnectKakaoTask(Activity activity, ShareChannel shareChannel, ResultCallback resultCallback, LogRequest logRequest) {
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
        // The Kakao code is fixed; the optional ShareChannel only supplies its value string, and a
        // null channel sends null.
        return AuthImpl.connectWithoutUI(this.activity, PlayerProfile.IdpType.Kakao.code, this.kakaoParams == null ? null : this.kakaoParams.value);
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Result apiResult) {
        // The callback receives a fresh Result built from the raw one, while the debug log and the
        // LogRequest get the raw result; all three are skipped without a callback.
        if (this.callback != null) {
            Result apiResult2 = new Result<>(apiResult);
            ErrorResults.debugResult("[connectKakao]: callback: ", apiResult, "KGSessionForCustomUI");
            this.callback.deliver(apiResult2);
            this.listener.storeResult(apiResult);
        }
    }
}
