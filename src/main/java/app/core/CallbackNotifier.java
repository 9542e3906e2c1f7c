/*
 * When run, delivers a stored result to a callback. A null result is replaced by an error with
 * code 9999, so the callback is called exactly once either way.
 */
package app.core;

import app.bridge.Result;
import app.bridge.ResultCallback;

public final class CallbackNotifier implements Runnable {

    public final Result result;
    public final ResultCallback callback;

    public CallbackNotifier( Result result, ResultCallback callback ) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        if ( result != null ) {
            callback.deliver( result );
        } else {
            Result result2 = Result.error( 9999, "result is null" );
            callback.deliver( result2 );
        }
    }
}
