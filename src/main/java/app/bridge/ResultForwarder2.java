/*
 * Hands each delivered string result to GameSdkHelper.postResultAndLog with the wrapped callback
 * and log request, without inspecting whether it succeeded.
 */
package app.bridge;

import app.kakao.logging.LogRequest;

public final class ResultForwarder2
implements ResultCallback<String> {
    public final ResultCallback callback;
    public final LogRequest listener;

    public ResultForwarder2(ResultCallback callback, LogRequest logRequest) {
        this.callback = callback;
        this.listener = logRequest;
    }

    @Override
    public void deliver(Result<String> result) {
        // The result is copied into a new Result before posting.
        GameSdkHelper.postResultAndLog(new Result(result), this.callback, this.listener);
    }
}
