/*
 * Bridge action that returns the current local player's data map under the key "player", or null
 * in that entry when no player is current.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import java.util.LinkedHashMap;

public final class LocalPlayerCurrentHandler implements Bridge.ActionHandler {
  @Override
  public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
    MessageBase localPlayer = LocalPlayer.current();
    LinkedHashMap<String, Object> data = new LinkedHashMap<>();
    data.put("player", localPlayer != null ? localPlayer.data : null);
    return Result.success(data);
  }
}
