/*
 * Shows an OK dialog warning, in Korean, that changing the server type closes the app and the new
 * type applies on the next launch, then replies success.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.elneria.SdkUtil;

public final class ServerTypeChangeAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        SdkUtil.showOkDialog(context,
                "서버타입을 변경하면\n앱이 종료됩니다.\n다시 실행하면, 변경된 서버타입으로\n시작이 가능합니다.", true);
        
        return Result.ok();
    }
}
