/*
 * Fetches a page of messages for a message box on a background thread and hands the Result to the
 * callback on completion. When a callback is set, the result is logged, delivered and then
 * recorded through SessionManager. With no callback, it is neither delivered nor logged.
 */
package app.bridge;

import android.os.AsyncTask;

import app.core.SessionManager;

import app.tools.outline.support.ErrorResults;

import java.util.List;

public final class LoadMessagesTask extends AsyncTask {
    public final String messageBoxId;
    public final List states;
    public final long pageKey;
    public final int count;
    public final ResultCallback callback;

    public LoadMessagesTask(String messageBoxId, List states, long pageKey, int count, ResultCallback callback) {
        this.messageBoxId = messageBoxId;
        this.states = states;
        this.pageKey = pageKey;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] params) {
        return GameMessage.fetchMessages(messageBoxId, states, pageKey, count);
    }

    @Override
    public void onPostExecute(Object object) {
        Result result = (Result)object;
        if(callback != null) {
            ErrorResults.logResult("[loadMessages]: callback: ", result, "KGMessage");
            // Delivery comes before the SessionManager record, so a throwing callback skips that
            // record.
            callback.deliver(result);
            SessionManager.instance.logResult("KGMessage", "loadMessages", result);
        }
    }
}
