/*
 * Background work always throws AbstractMethodError, so running this task never yields a Result.
 */
package app.bridge;

import android.os.AsyncTask;

public final class PlaceholderTask extends AsyncTask<Object, Integer, Result<Void>> {
	@Override
	protected Result<Void> doInBackground(Object[] params) {
		throw new AbstractMethodError();
	}
}
