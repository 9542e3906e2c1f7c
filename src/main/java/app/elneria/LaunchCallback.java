package app.elneria;

import app.bridge.Result;
import app.bridge.ResultCallback;

/**
 * Callback for the web page opened by {@link ProceedClickListener}; completes the pending result with success.
 */
public class LaunchCallback implements ResultCallback<String> {

    public final ProceedClickListener owner;


    public LaunchCallback(ProceedClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void deliver(Result<String> result) {
        // The page's own result is ignored, so the pending result always completes with success
        // once the page reports back.
        Result<?> proceedResult = Result.success();
        owner.completer.setContent(proceedResult);
        owner.completer.unlock();
    }
}
