/*
 * Passes the screenshot result on to the owning capture task's callback, logging it with the
 * task's event log request.
 */
package app.bridge;

public class ScreenshotCallback implements ResultCallback<Void> {
    public final ScreenshotCaptureTask task;

    public ScreenshotCallback(ScreenshotCaptureTask task) {
        this.task = task;
    }

    @Override
    public void deliver(Result<Void> result) {
        ScreenshotCaptureTask task = this.task;
        GameSdkHelper.postResultAndLog(result, task.callback, task.eventLog);
    }
}
