/*
 * Requests a permission through SdkUtil.requestPermission on the AsyncTask background thread. Back
 * on the UI thread, it logs the result under KGApplication and dispatches it to the callback
 * through GameUtils.dispatchResult. Nothing runs until the task is executed, and onPreExecute is
 * empty.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.common.ErrorResults;
import app.game.util.GameUtils;
import app.elneria.SdkUtil;

public final class RequestPermissionTask
extends AsyncTask<Void, Void, Result<Boolean>> {
    public final Activity activity;
    public final String permission;
    public final ResultCallback<Boolean> callback;

    public RequestPermissionTask(Activity activity, String permission, ResultCallback<Boolean> callback) {
        this.activity = activity;
        this.permission = permission;
        this.callback = callback;
    }

    @Override
    public Result<Boolean> doInBackground(Void ... voids) {
        return SdkUtil.requestPermission(this.activity, this.permission);
    }

    @Override
    public void onPostExecute(Result<Boolean> apiResult) {
        ErrorResults.logInfo("[requestPermission]: callback: ", apiResult, "KGApplication");
        GameUtils.dispatchResult(this.callback, apiResult);
    }

    @Override
    public void onPreExecute() {
    }
}
