/*
 * Answers a bridge action with the current local player's member key in a one-entry map, or with
 * an error result when there is no local player.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import java.util.LinkedHashMap;

public final class LocalPlayerMemberKeyHandler implements Bridge.ActionHandler {
  @Override
  public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
    LocalPlayer localPlayer = LocalPlayer.current();
    // With no current local player this fails with 3002, as saveCustomProperty does.
    if (localPlayer == null) {
      return Result.fromCodeAndMessage(3002, "local player is null");
    }
    LinkedHashMap<String, Object> data = new LinkedHashMap<>();
    String memberKey = localPlayer.getMemberKey();
    // A null key is sent as an empty string, so a success result always holds a string under
    // "memberKey".
    data.put("memberKey", memberKey == null ? "" : memberKey);
    return Result.success(data);
  }
}
