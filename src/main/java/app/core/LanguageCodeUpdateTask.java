/*
 * Runs LocaleManager.updateLanguageCode on a background thread, then hands its Result to the
 * optional callback on the UI thread once the update finishes.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;

import app.bridge.Result;
import app.bridge.ResultCallback;

public final class LanguageCodeUpdateTask extends AsyncTask {
    public final Context context;
    public final String languageCode;
    public final ResultCallback callback;

    public LanguageCodeUpdateTask(Context context, String languageCode, ResultCallback callback) {
        this.context = context;
        this.languageCode = languageCode;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Both the server update and the local locale switch happen here, off the main thread.
        return LocaleManager.updateLanguageCode(this.context, this.languageCode);
    }

    @Override
    public void onPostExecute(Object result) {
        // doInBackground always returns a Result, so this cast holds; with a null callback the
        // result is simply dropped.
        Result r = (Result)result;
        if (this.callback != null) {
            this.callback.deliver(r);
        }
    }
}
