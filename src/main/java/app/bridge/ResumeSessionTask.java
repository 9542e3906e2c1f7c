/*
 * Runs SdkCore.resume for the given activity on a background thread, then on the UI thread logs
 * the Result, passes it to the callback and stores it in the LogRequest.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.core.SdkCore;
import app.kakao.logging.LogRequest;
import app.support.ConcatLog;

public final class ResumeSessionTask extends AsyncTask
{

    public final Activity activity;
    public final ResultCallback callback;
    public final LogRequest resultCallback;

    public ResumeSessionTask(Activity activity, ResultCallback callback, LogRequest resultCallback)
    {
        this.activity = activity;
        this.callback = callback;
        this.resultCallback = resultCallback;
    }

    @Override
    public Object doInBackground(Object... params)
    {
        return SdkCore.resume(activity);
    }

    @Override
    public void onPreExecute()
    {
    }

    @Override
    public void onPostExecute(Object result)
    {
        Result r = (Result) result;
        ConcatLog.logCallback("[resume]: callback: ", r, "KGSession");
        // Here SessionManager is the same-package class, since this file does not import
        // app.core.SessionManager.
        SessionManager.invokeCallback(callback, r);
        resultCallback.storeResult(r);
    }
}
