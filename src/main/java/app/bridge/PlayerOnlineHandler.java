/*
 * Loads the players named in the playerIds parameter and returns them keyed by playerId under
 * players, each with an isOnline flag added to its data.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 접속 상태를 확인한다.
 *
 */
public final class PlayerOnlineHandler implements Bridge.ActionHandler {
   @Override
   public Result<?> handle(Activity activity, Bridge.BridgeRequest req) {
      Map<String, Object> params = req.params;
      // An absent parameter passes null to loadPlayers, which answers with error 4000. The
      // unchecked cast assumes the list holds strings.
      List<String> playerIds = (List)(params != null ? params.get("playerIds") : null);
      Result<Map<String, Player>> result = Player.loadPlayers(playerIds);
      if (!result.isSuccess()) {
         // Failures, including the 3002 returned when no one is logged in, are passed back
         // unchanged.
         return result;
      } else {
         Map<String, Player> playerMap = result.getData();

         for (String playerId : playerMap.keySet()) {
            boolean isOnline = playerMap.get(playerId).isOnline();
            Map<String, Object> playerData = playerMap.get(playerId).data;
            if (playerData != null) {
               playerData.put("isOnline", isOnline);
            }
         }

         LinkedHashMap<String, Object> data = new LinkedHashMap();
         data.put("players", playerMap);
         return Result.success(data);
      }
   }
}
