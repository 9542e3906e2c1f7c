/*
 * Answers a bridge request with a map holding, under result, the string GameUtils.getStringOrEmpty
 * returns for cdnAddr; neither the activity nor the request is read.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.game.util.GameUtils;

import java.util.LinkedHashMap;

/**
 * CDN 주소를 확인한다.
 *
 */
public final class CdnAddrHandler implements Bridge.ActionHandler {
   @Override
   public Result<?> handle(Activity activity, Bridge.BridgeRequest req) {
      LinkedHashMap<String, Object> data = new LinkedHashMap();
      data.put("result", GameUtils.getStringOrEmpty("cdnAddr"));
      return Result.success(data);
   }
}
