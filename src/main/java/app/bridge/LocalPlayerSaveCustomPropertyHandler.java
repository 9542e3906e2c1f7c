/*
 * Bridge action that saves one custom property of the local player from the request's "key" and
 * "value" parameters, logs the outcome and returns it unchanged.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import java.util.Map;

public final class LocalPlayerSaveCustomPropertyHandler implements Bridge.ActionHandler {
  @Override
  public Result<?> handle(Activity activity, Bridge.BridgeRequest request) 
  {
    Result result;

    // This is checked before the parameters are read, so with no current player nothing is saved
    // and a 3002 result is returned.
    if (LocalPlayer.current() == null) {
      return Result.fromCodeAndMessage(3002, "local player is null");
    }

    Map<String, Object> params = request.params;
    // Missing params or a missing entry leave key or value null, and null is passed on as it is.
    String key = (String)(params != null ? params.get("key") : null);
    Map<String, Object> params2 = request.params;
    String value = (String)(params2 != null ? params2.get("value") : null);

    result = LocalPlayer.current().saveCustomProperty(key, value);
    app.core.SessionManager.instance.logResult("KGLocalPlayer", "saveCustomProperty", result);

    return result;
  }
}
