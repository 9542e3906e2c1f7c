package app.bridge;

import android.os.AsyncTask;

/**
 * doInBackground always throws AbstractMethodError, so running this task never yields a result.
 */
public final class PlaceholderTask extends AsyncTask<Object, Integer, ApiResult<Void>> {
	@Override
	protected ApiResult<Void> doInBackground(Object[] params) {
		throw new AbstractMethodError();
	}
}
