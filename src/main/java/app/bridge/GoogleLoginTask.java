/*
 * Runs a Google sign-in check on a worker thread and delivers the Result to an optional callback
 * on the UI thread.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.game.util.GameUtils;

import com.kakaogame.idp.GoogleGameAuth;

/**
 * Google login을 위해 사용하는 Task.
 */
public final class GoogleLoginTask extends AsyncTask {
    public final Activity activity;
    public final ResultCallback callback;
    public GoogleLoginTask(final Activity activity, final ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object... params) {
        Result<?> result;

        // When GameUtils reports a Google account, the task succeeds without any login UI;
        // otherwise GoogleGameAuth.manualLogin runs with the activity and false.
        if(GameUtils.hasGoogleAccount()){
            result = Result.success();
        }else{
            result = GoogleGameAuth.manualLogin(activity,false);
        }
        return result;
    }

    @Override
    public void onPostExecute(Object o) {
        Result result = (Result) o;
        // A null callback drops the result.
        if(callback!=null)callback.deliver(result);
    }
}
