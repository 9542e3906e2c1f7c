/*
 * Callback adapter that passes each delivered result, together with the wrapped callback and the
 * LogRequest given at construction, to GameSdkHelper.postResultAndLog.
 */
package app.bridge;

import app.kakao.logging.LogRequest;

public final class OptionedResultForwarder implements ResultCallback<String> {
    public final ResultCallback delegate;
    public final LogRequest callOptions;

    public OptionedResultForwarder(ResultCallback resultCallback, LogRequest logRequest) {
        this.delegate = resultCallback;
        this.callOptions = logRequest;
    }

    @Override // app.bridge.ResultCallback
    public void deliver(Result<String> apiResult) {
        GameSdkHelper.postResultAndLog(apiResult, this.delegate, this.callOptions);
    }
}
