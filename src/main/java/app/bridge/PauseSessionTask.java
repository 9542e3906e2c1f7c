/*
 * Runs SdkCore.pause on a background thread and, back on the UI thread, logs the Result, passes it
 * to the caller's callback and records it under "KGSession".
 */
package app.bridge;

import android.os.AsyncTask;

import app.core.SdkCore;
import app.core.SessionManager;
import app.support.ConcatLog;

public final class PauseSessionTask extends AsyncTask
{

    public final ResultCallback callback;

    public PauseSessionTask(ResultCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object... params)
    {
        return SdkCore.pause();
    }

    @Override
    public void onPreExecute()
    {
    }

    @Override
    public void onPostExecute(Object result)
    {
        Result r = (Result) result;

        ConcatLog.logCallback("[pause]: callback: ", r, "KGSession");
        // The fully qualified name picks the same-package SessionManager, because the import of
        // app.core.SessionManager shadows it in this file.
        app.bridge.SessionManager.invokeCallback(callback, r);
        SessionManager.instance.logResult("KGSession", "pause", r);
    }
}
