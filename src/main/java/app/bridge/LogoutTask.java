/*
 * Logs out on an AsyncTask worker thread through AuthImpl.logout with false as its flag, then on
 * the main thread passes a new Result built from the outcome to the callback.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.auth.AuthImpl;

import app.core.SessionManager;

import app.common.base.util.ErrorResults;

public final class LogoutTask extends AsyncTask<Object, Integer, Result> {
    public final Activity activity;
    public final ResultCallback callback;

    public LogoutTask(Activity activity, ResultCallback resultCallback) {
        this.activity = activity;
        this.callback = resultCallback;
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
    }

    @Override // android.os.AsyncTask
    public Result doInBackground(Object... objArr) {
        return AuthImpl.logout(this.activity, false);
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Result apiResult) {
        // Session logging of the logout result happens only when a callback was given, and after
        // delivery.
        if (this.callback != null) {
            Result apiResult2 = new Result<>(apiResult);
            ErrorResults.debugResult("[logout]: callback: ", apiResult, "KGSessionForCustomUI");
            this.callback.deliver(apiResult2);
            SessionManager.instance.logResult("KGSessionForCustomUI", "logout", apiResult);
        }
    }
}
