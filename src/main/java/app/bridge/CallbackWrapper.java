/*
 * Forwards each delivered string result to the wrapped callback, and silently drops it when that
 * callback is null.
 */
package app.bridge;

public final class CallbackWrapper implements ResultCallback<String> {
    public final ResultCallback<String> delegate;

    public CallbackWrapper(ResultCallback<String> instance) {
        this.delegate = instance;
    }

    @Override
    public void deliver(Result<String> result) {
        ResultCallback<String> delegate = this.delegate;
        if(delegate != null) delegate.deliver(result);
    }
}
