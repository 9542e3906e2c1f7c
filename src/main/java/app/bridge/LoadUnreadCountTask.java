/*
 * Fetches the unread message count for a message box on a background thread and hands the Result
 * to the callback on completion. With a callback present, the result is logged, delivered, then
 * recorded through SessionManager. With none, it is dropped unlogged.
 */
package app.bridge;

import android.os.AsyncTask;

import app.core.SessionManager;

import app.tools.outline.support.ErrorResults;

public final class LoadUnreadCountTask extends AsyncTask {
    public final String messageBoxId;
    public final ResultCallback callback;

    public LoadUnreadCountTask(String messageBoxId, ResultCallback callback) {
        this.messageBoxId = messageBoxId;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] params) {
        return GameMessage.fetchUnreadMessageCount(messageBoxId);
    }

    @Override
    public void onPostExecute(Object object) {
        Result result = (Result)object;
        if(callback != null) {
            ErrorResults.logResult("[loadUnreadMessageCount]: callback: ", result, "KGMessage");
            this.callback.deliver(result);
            SessionManager.instance.logResult("KGMessage", "loadUnreadMessageCount", result);
        }
    }
}
