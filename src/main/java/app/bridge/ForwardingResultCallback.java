/*
 * Passes a string result to a wrapped callback and then reports it to the LogRequest. When the
 * callback is null, nothing is delivered and nothing is logged.
 */
package app.bridge;

import app.kakao.logging.LogRequest;

public final class ForwardingResultCallback
implements ResultCallback<String> {
    public final ResultCallback callback;
    public final LogRequest listener;

    public ForwardingResultCallback(ResultCallback callback, LogRequest logRequest) {
        this.callback = callback;
        this.listener = logRequest;
    }

    @Override
    public void deliver(Result<String> apiResult) {
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.deliver(apiResult);
            this.listener.reportResult(apiResult);
        }
    }
}
