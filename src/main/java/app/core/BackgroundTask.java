/*
 * An AsyncTask with object parameters, integer progress and an object result; the background step
 * returns null and both hooks do nothing.
 */
package app.core;

import android.os.AsyncTask;

public class BackgroundTask extends AsyncTask<Object, Integer, Object> {

    public BackgroundTask(TaskLauncher launcher) {
    }

    @Override
    public Object doInBackground(Object... objects) {
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
    }

    @Override
    public void onPreExecute() {
    }
}
