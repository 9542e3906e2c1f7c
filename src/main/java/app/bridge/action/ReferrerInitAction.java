/*
 * Bridge action that runs ReferrerHelper.handle for the activity and replies success whatever that
 * call does, unless it throws.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.referrer.ReferrerHelper;

public final class ReferrerInitAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        ReferrerHelper.handle(context);
        
        return Result.ok();
    }
}
