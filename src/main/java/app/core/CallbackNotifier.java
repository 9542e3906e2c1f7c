package app.core;

import app.bridge.ApiResult;
import app.bridge.ResultCallback;

public final class CallbackNotifier implements Runnable {

    public final ApiResult result;
    public final ResultCallback callback;

    public CallbackNotifier( ApiResult result, ResultCallback callback ) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        if ( result != null ) {
            callback.deliver( result );
        } else {
            ApiResult result2 = ApiResult.error( 9999, "result is null" );
            callback.deliver( result2 );
        }
    }
}
