/*
 * Returns the player log value stored under cohort1 as the cohort entry of a successful Result.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.kakao.logging.PlayerLogManager;
import app.util.json.JsonObject;

import java.util.LinkedHashMap;

/**
 * 코호트1【유저 그룹】를 확인한다
 *
 */
public final class Cohort1Handler implements Bridge.ActionHandler {
   @Override
   public Result<?> handle(Activity activity, Bridge.BridgeRequest req) {
      String cohort = null;

      try {
         Object value = PlayerLogManager.get("cohort1");
         // A missing or non-String value leaves cohort null, and a lookup exception is only
         // logged, so these cases still end in a success whose cohort is null.
         if (value instanceof String) {
            cohort = (String)value;
         }
      } catch (Exception ex) {
         Logger2.error("PlayerGameData", ex.toString(), ex);
      }

      LinkedHashMap<String, Object> data = new JsonObject();
      data.put("cohort", cohort);
      return Result.success(data);
   }
}
