/*
 * Returns the logged-in player's friend list from Player.loadFriendPlayers, with each player's
 * online flag copied into its data under isOnline.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 친구 플레이어 리스트를 접속 상태와 함께 반환한다.
 *
 */
public final class PlayerListHandler implements Bridge.ActionHandler {
   @Override
   public Result<?> handle(Activity activity, Bridge.BridgeRequest req) {
      Result<List<Player>> result = Player.loadFriendPlayers();
      if (!result.isSuccess()) {
         // A failed load is returned as is, not rewrapped into a new Result.
         return result;
      } else {
         List<Player> players = result.getData();

         for (Player p : players) {
            // isOnline yields false whenever the online entry is missing or unreadable, so every
            // player with data gets a flag.
            Boolean isOnline = p.isOnline();
            Map<String, Object> playerData = p.data;
            if (playerData != null) {
               playerData.put("isOnline", isOnline);
            }
         }

         LinkedHashMap<String, Object> data = new LinkedHashMap();
         data.put("players", players);
         return Result.success(data);
      }
   }
}
