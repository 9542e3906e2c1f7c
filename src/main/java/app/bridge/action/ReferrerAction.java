/*
 * Bridge action that saves the referrer param through ReferrerHelper.save for the activity and
 * replies success. A missing param or params map passes null on.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.referrer.ReferrerHelper;

public final class ReferrerAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String referrer = (String)
                (message.params != null ? message.params.get("referrer") : null);
        
        ReferrerHelper.save(context, referrer);
        
        return Result.ok();
    }
}
