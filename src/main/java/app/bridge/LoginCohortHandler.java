/*
 * Reports under result whatever GameUtils.isReviewStatus returns, wrapped in a successful Result;
 * the request and activity are ignored.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.game.util.GameUtils;

import java.util.LinkedHashMap;

/**
 * 심사 버전 여부를 확인한다.
 *
 */
public final class LoginCohortHandler implements Bridge.ActionHandler {
   @Override
   public Result<?> handle(Activity activity, Bridge.BridgeRequest req) {
      LinkedHashMap<String, Object> data = new LinkedHashMap();
      data.put("result", GameUtils.isReviewStatus());
      return Result.success(data);
   }
}
