/*
 * Runs GameSdkHelper.setPushEnabled with the stored key and flag on an AsyncTask worker thread and
 * hands its result to the callback on the main thread.
 */
package app.bridge;

import android.os.AsyncTask;

public final class ProfileFetchTask extends AsyncTask<Object, Integer, Result> {
    public final ResultCallback callback;
    public final boolean forceRefresh;
    public final String key;

    public ProfileFetchTask(String str, boolean z, ResultCallback resultCallback) {
        this.key = str;
        this.forceRefresh = z;
        this.callback = resultCallback;
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
    }

    @Override // android.os.AsyncTask
    public Result doInBackground(Object... objArr) {
        return GameSdkHelper.setPushEnabled(this.key, this.forceRefresh);
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Result apiResult) {
        // Unlike the auth tasks, the result is passed on exactly as returned, without wrapping or
        // logging.
        if (this.callback != null) {
            this.callback.deliver(apiResult);
        }
    }
}
