/*
 * Runs PromotionData.apply on a background thread and hands its result to an optional callback on
 * completion. ShowAnimationListener passes a null callback, and then the result is dropped.
 */
package app.promotion.popup;

import android.os.AsyncTask;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class ApplyPromotionAsyncTask extends AsyncTask</*S*/ Void, /*U*/ Void, /*T*/ Result<Void>> {

    public final PromotionData promotion;
    public final ResultCallback callback;

    public ApplyPromotionAsyncTask(PromotionData promotion, ResultCallback callback) {
        this.promotion = promotion;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Result<Void> doInBackground(Void... arg) {
        // apply already catches exceptions and turns them into error results, so this returns a
        // Result rather than throwing.
        return this.promotion.apply();
    }

    @Override
    public void onPostExecute(Result<Void> result) {

        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.deliver(result);
        }
    }
}
