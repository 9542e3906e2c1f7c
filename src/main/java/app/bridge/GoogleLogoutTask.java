/*
 * Runs a Google logout on a worker thread and delivers the Result to an optional callback on the
 * UI thread.
 */
package app.bridge;

import android.os.AsyncTask;

import app.game.util.GameUtils;

import com.kakaogame.idp.GoogleGameAuth;

/**
 * Google logout을 위해 사용하는 Task.
 */
public final class GoogleLogoutTask extends AsyncTask {

    public final ResultCallback callback;
    public GoogleLogoutTask(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object... params) {
        Result<?> result;

        // When GameUtils reports a Google account, the task returns code 5001 and
        // GoogleGameAuth.logout is not called; logout runs only when there is no such account.
        if(GameUtils.hasGoogleAccount()){
            result = Result.fromCode(5001);
        }else{
            result = GoogleGameAuth.logout();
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
