/*
 * Uploads every file in the app's KGLog directory on a background thread and deletes each one the
 * upload answers with 200, then has the manager refresh and schedule the next run. The manager's
 * busy flag is set at the start and cleared in onPostExecute after any return.
 */
package app.kakao.logging;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.bridge.SystemInfo;
import app.common.text.util.ErrorResults;
import app.core.SessionManager;
import app.util.AdvertisingIdProvider;

import java.io.File;
import java.util.Arrays;

public class UploadAndClearTask
        extends AsyncTask<Integer, String, Integer> {

    public final LogManager manager;
    public final Context context;

    public UploadAndClearTask(LogManager manager, Context context){
        this.manager = manager;
        this.context = context;
    }

    @Override
    public Integer doInBackground(Integer... params) {
        try {
            // Set before the early return, so onPostExecute still clears it when the directory is
            // missing.
            manager.setBusy(true);
            String logPath = context.getFilesDir().getAbsolutePath() + File.separator + "KGLog";
            File logDir = new File(logPath);
            if (!logDir.exists()) {
                return 1;
            }

            File[] files =  logDir.listFiles();
            // File ordering compares pathnames, so files upload in name order.
            Arrays.sort(files);
            // The remote folder is ENV-appId/deviceId/advertisingId, e.g. environment "dev" with
            // app id 123 begins "DEV-123".
            String filePath = SessionManager.instance.config.getEnvironment().toUpperCase() + "-" + SessionManager.instance.config.getAppId()
                    + File.separator + SystemInfo.getDeviceId() + File.separator + AdvertisingIdProvider.getAdvertisingId(context);
			for (int i=0; i<files.length; i++) {
				String fileName = files[i].getName();
				int resultCode = LogManager.upload(manager, context, filePath, fileName);
				// Files whose upload returns any other code stay on disk for a later run.
				if (resultCode == 200) {
					files[i].delete();
				}
			}
			// Refresh and scheduling run only if the loop finishes without an exception.
			manager.refresh();
			manager.scheduleNext();
        } catch (Exception e) {
			Log.e("UploadAndClearTask", ErrorResults.builder("uploadLogFiles Exception: ").append(e.toString()).toString(), e);
        }

        return 1;
    }

    @Override
    public void onPostExecute(final Integer result) {
        manager.setBusy(false);
    }
}
