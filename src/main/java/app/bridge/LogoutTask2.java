/*
 * Runs AuthImpl.logout with the activity and true on a worker thread. On the UI thread it then
 * logs the Result, passes it to the callback and records it via app.core.SessionManager under
 * "KGSession" and "logout".
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.auth.AuthImpl;
import app.common.sdk.util.ErrorResults;

public final class LogoutTask2 extends AsyncTask {
    public final Activity activity;
    public final ResultCallback callback;

    public LogoutTask2(final Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object... params) {
        return AuthImpl.logout(activity,true);
    }

    @Override
    public void onPostExecute(Object o) {
        Result result = (Result) o;
        ErrorResults.logCallback("[logout]: callback: ", result, "KGSession");
        // The unqualified SessionManager here is this package's class; the next line names
        // app.core's.
        SessionManager.invokeCallback(callback, result);
        app.core.SessionManager.instance.logResult("KGSession", "logout", result);
    }
}
