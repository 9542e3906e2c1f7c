/*
 * Runs an unregister call on a background thread and reports the outcome: doInBackground returns
 * what AuthImpl.unregister gives for the stored activity, and onPostExecute, which AsyncTask runs
 * on the main thread, casts it to Result, logs it, passes it to the stored callback, then records
 * it.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.auth.AuthImpl;
import app.core.SessionManager;
import app.common.util.log.ErrorResults;

public final class UnregisterTask2 extends AsyncTask
{

    @Override
    public void onPreExecute()
    {
    }

    @Override
    public Object doInBackground(Object aobj[])
    {
        return AuthImpl.unregister(activity, true);
    }

    @Override
    public void onPostExecute(Object obj)
    {
        Result result = (Result) obj;
        ErrorResults.debug("[unregister]: callback: ", result, "KGSession");
        app.bridge.SessionManager.invokeCallback(listener, result);
        SessionManager.instance.logResult("KGSession", "unregister", result);
    }

    public final Activity activity;
    public final ResultCallback listener;

    public UnregisterTask2(Activity activity1, ResultCallback resultcallback)
    {
        activity = activity1;
        listener = resultcallback;
    }
}
