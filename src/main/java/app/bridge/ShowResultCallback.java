/*
 * Passes each Void result, together with the wrapped callback and tracker, to
 * GameSdkHelper.postResultAndLog, so one deliver call covers both the callback and the log.
 */
package app.bridge;

import app.kakao.logging.LogRequest;

public final class ShowResultCallback implements ResultCallback<Void> {

    public final LogRequest tracker;
    public final ResultCallback callback;

    public ShowResultCallback(ResultCallback callback, LogRequest tracker) {
        this.callback = callback;
        this.tracker = tracker;
    }

    @Override
    public void deliver(Result<Void> result) {
        GameSdkHelper.postResultAndLog(result, this.callback, this.tracker);
    }
}
