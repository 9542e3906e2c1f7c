/*
 * Its background step always throws AbstractMethodError, so running it never produces a Result.
 */
package app.bridge;

import android.os.AsyncTask;

public final class StubMessageTask extends AsyncTask<Object, Integer, Result<Void>> {
    @Override
    protected Result<Void> doInBackground(Object[] arg0) {
        throw new AbstractMethodError();
    }
}
