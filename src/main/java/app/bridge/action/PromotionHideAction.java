/*
 * Bridge action that calls SdkUtil.clearPreferences with the name StartingPromotionHide for the
 * activity, then replies success without reading any params.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.elneria.SdkUtil;

public final class PromotionHideAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        SdkUtil.clearPreferences(context, "StartingPromotionHide");
        
        return Result.ok();
    }
}
