/*
 * Second step of UrlLoadTask: hands the handler's string result to the task's callback, cast to
 * UriResultReceiver, through onResult.
 */
package app.cafe.web;

import app.bridge.Result;

public class ResultPostRunnable  implements Runnable {

    public final UrlLoadTask task;
    public final String result;

    public ResultPostRunnable(UrlLoadTask task, String result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        ((UriResultReceiver) task.callback).onResult(result);
    }
}
