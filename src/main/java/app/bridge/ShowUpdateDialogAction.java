/*
 * Bridge action that shows the app update recommendation popup with optional custom texts. It
 * returns the boolean the popup reports under isUpdateRequired, after waiting on a lock filled by
 * UpdateRequiredCallback.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.action.Bridge;
import app.util.ContentLock;
import app.common.result.helper.ErrorResults;
import app.game.util.GameUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ShowUpdateDialogAction implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity act, Bridge.BridgeRequest req) {
		Map params = req.params;
		final String titleMessage = (String)(params != null ? params.get("titleMessage") : null);
		final String updateButton = (String)(params != null ? params.get("updateButton") : null);
		final String laterButton = (String)(params != null ? params.get("laterButton") : null);
		
		UpdateDialogBuilder options = GameUtils.createAppUpdateOptions();
        // Only a non-empty title replaces the default, and only when the options have a data map.
        if (TextUtils.isEmpty(titleMessage) == false) {
        	Map<String, Object> optionData = options.options.data;
        	if (optionData != null) {
        		optionData.put("titleMessage", titleMessage);
        	}
        }
        // These builder calls skip null or empty texts, so absent params keep the defaults; hasKey
        // is the call that stores laterButton.
        options.setUpdateButton(updateButton);
        options.hasKey(laterButton);
        
        ContentLock<Result<Boolean>> callback = new ContentLock<Result<Boolean>>();
		UpdateRequiredCallback listener = new UpdateRequiredCallback(this, callback);
		
    	GameUtils.showUpdateRecommendedPopup(act, options, listener);
    	
    	callback.await(-1);

    	Result<Boolean> booleanResult = callback.content;
    	if(booleanResult.isSuccess() == false) {
    		// Failures are returned as a copy of the popup's result.
    		return new Result(booleanResult);
    	} else {
    		LinkedHashMap map = new LinkedHashMap();
    		return ErrorResults.putResultData(booleanResult, map, "isUpdateRequired", map);
    	}
	}
}
