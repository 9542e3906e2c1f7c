/*
 * When run, delivers a result to a callback and then reports the same result to a log request. A
 * null result is first replaced by an error with code 9999.
 */
package app.core;

import app.bridge.Result;
import app.bridge.ResultCallback;
import app.kakao.logging.LogRequest;

public final class CallbackNotifierWithTask implements Runnable {

    public final Result result;
    public final ResultCallback callback;
    public final LogRequest task;

    public CallbackNotifierWithTask( Result result, ResultCallback callback, LogRequest request ) {
        this.result = result;
        this.callback = callback;
        this.task = request;
    }

    @Override
    public void run() {
        if ( result != null ) {
            // The callback runs before the report, so an exception thrown by the callback skips
            // the report.
            callback.deliver( result );
            task.reportResult( result );
        } else {
            Result result2 = Result.error( 9999, "result is null" );
            callback.deliver( result2 );
            task.reportResult( result2 );
        }
    }
}
