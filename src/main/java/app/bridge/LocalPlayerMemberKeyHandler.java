/*
 * Bridge action that returns the local player's member key under "memberKey".
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import java.util.LinkedHashMap;

public final class LocalPlayerMemberKeyHandler implements Bridge.ActionHandler {
  @Override
  public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
    LocalPlayer localPlayer = LocalPlayer.current();
    LinkedHashMap<String, Object> data = new LinkedHashMap<>();
    String memberKey = localPlayer.getMemberKey();
    // A null member key is sent as an empty string, so the entry is always a String.
    data.put("memberKey", memberKey == null ? "" : memberKey);
    return Result.success(data);
  }
}
