/*
 * Uploads the KGLog files on a background thread, keeping the newest by name, and deletes each one
 * the upload answers with 200. Unlike the clearing task, it neither refreshes the manager nor
 * schedules another run. The busy flag is raised here and lowered in onPostExecute. Exceptions are
 * only reported through Logger2.
 */
package app.kakao.logging;

import android.content.Context;
import android.os.AsyncTask;

import app.bridge.SystemInfo;
import app.common.text.util.ErrorResults;
import app.bridge.Logger2;
import app.core.SessionManager;
import app.util.AdvertisingIdProvider;

import java.io.File;
import java.util.Arrays;

public class UploadTask
        extends AsyncTask<Integer, String, Integer> {

    public final LogManager manager;
    public final Context context;

    public UploadTask(LogManager manager, Context context){
        this.manager = manager;
        this.context = context;
    }

    @Override
    public Integer doInBackground(Integer... params) {
        try {
            // Raised before the early return, so onPostExecute lowers it on every path.
            manager.setBusy(true);
            String logPath = context.getFilesDir().getAbsolutePath() + File.separator + "KGLog";
            File logDir = new File(logPath);

            if (!logDir.exists()) {
                return 1;
            }

            File[] files = logDir.listFiles();
            // Sorted by pathname, which puts the file left in place last by name.
            Arrays.sort(files);
            String filePath = SessionManager.instance.config.getEnvironment().toUpperCase() + "-" + SessionManager.instance.config.getAppId()
                    + File.separator + SystemInfo.getDeviceId() + File.separator + AdvertisingIdProvider.getAdvertisingId(context);

            // With three files only the first two are uploaded; with one file, nothing is.
            for (int i = 0; i < files.length - 1; i++) { // the last file is left in place
                String fileName = files[i].getName();
                int resultCode = LogManager.upload(manager, context, filePath, fileName);
                Logger2.debug("SDKLogManager","upload result: " + resultCode);
                // Any other result code keeps the file for a later run.
                if (resultCode == 200) {
                    files[i].delete();
                }
            }
        } catch (Exception e) {
            // The error is only logged; files not yet reached in the loop are left for a later
            // run.
            String m = ErrorResults.builder("uploadLogFiles Exception: ").append(e.toString()).toString();
            Logger2.error("SDKLogManager", m);
        }

        return 1;
    }

    @Override
    public void onPostExecute(final Integer result) {
        // Runs after doInBackground returns, including after the early return or a caught
        // exception.
        manager.setBusy(false);
    }
}
