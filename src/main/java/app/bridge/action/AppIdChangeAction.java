/*
 * Shows an OK dialog warning, in Korean, that changing the app ID closes the app and the new ID
 * applies on the next launch, then replies success.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.elneria.SdkUtil;

public final class AppIdChangeAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        SdkUtil.showOkDialog(context,
                "앱 아이디를 변경하면\n앱이 종료됩니다.\n다시 실행하면, 변경된 앱 아이디로\n시작이 가능합니다.", true);
        
        return Result.ok();
    }
}
