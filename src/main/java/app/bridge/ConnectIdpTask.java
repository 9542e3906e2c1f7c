/*
 * Connects the signed-in account to another identity provider without showing UI, running the
 * connect call on an AsyncTask worker thread and reporting back on the main thread. The chosen
 * IdpType's code string goes to AuthImpl.connectWithoutUI, and the result is handed to the
 * callback and then to the LogRequest.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.auth.AuthImpl;

import app.kakao.logging.LogRequest;

import app.common.base.util.ErrorResults;

public final class ConnectIdpTask extends AsyncTask<Object, Integer, Result> {
    public final Activity activity;
    public final ResultCallback callback;
    public final PlayerProfile.IdpType idpType;
    public final LogRequest listener;

    public ConnectIdpTask(Activity activity, PlayerProfile.IdpType idpType, ResultCallback resultCallback, LogRequest logRequest) {
        this.activity = activity;
        this.idpType = idpType;
        this.callback = resultCallback;
        this.listener = logRequest;
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
    }

    @Override // android.os.AsyncTask
    public Result doInBackground(Object... objArr) {
        return AuthImpl.connectWithoutUI(this.activity, this.idpType.code, null);
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Result apiResult) {
        // With no callback nothing is reported at all, so the LogRequest never sees the result
        // either.
        if (this.callback != null) {
            Result apiResult2 = new Result<>(apiResult);
            ErrorResults.debugResult("[connect]: callback: ", apiResult, "KGSessionForCustomUI");
            this.callback.deliver(apiResult2);
            this.listener.storeResult(apiResult);
        }
    }
}
