package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.common.util.ErrorResults;
import app.core.SdkCore;

public final class SessionStartTask extends AsyncTask {
	public final Activity       activity;
	public final ResultCallback callback;

	public SessionStartTask(Activity activity, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground(Object[] params) {
		// start runs off the UI thread. Its Result is logged and handed to the callback in
		// onPostExecute on the UI thread.
		return SdkCore.start(activity);
	}

	@Override
	public void onPostExecute(Object o) {
		Result result = (Result) o;
		ErrorResults.logCallbackResult("[start]: callback: ", result, "KGSession");
		SessionManager.invokeCallback(callback, result);
	}
}
