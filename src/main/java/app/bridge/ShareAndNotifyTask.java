/*
 * Calls GameSdkHelper.startAuthActivity with the stored activity and message in the background,
 * then delivers the result to the callback and the LogRequest on the UI thread. The behaviour
 * matches ShareAndNotifyRetryTask, and both callback and listener must be non-null.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.kakao.logging.LogRequest;

public final class ShareAndNotifyTask
extends AsyncTask<Void, Void, Result> {
    public final Activity activity;
    public final String message;
    public final ResultCallback callback;
    public final LogRequest listener;

    public ShareAndNotifyTask(Activity activity, String message, ResultCallback callback, LogRequest logRequest) {
        this.activity = activity;
        this.message = message;
        this.callback = callback;
        this.listener = logRequest;
    }

    @Override
    public Result doInBackground(Void ... voids) {
        return GameSdkHelper.startAuthActivity(this.activity, this.message);
    }

    @Override
    public void onPostExecute(Result apiResult) {
        this.callback.deliver(apiResult);
        this.listener.reportResult(apiResult);
    }

    @Override
    public void onPreExecute() {
    }
}
