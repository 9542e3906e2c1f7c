/*
 * Bridge action that never produces a Result: every call to handle ends in an exception, which
 * callers receive instead of an error code.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;

public final class UnimplementedAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        // always fails with a NullPointerException
        throw null;
    }
}
