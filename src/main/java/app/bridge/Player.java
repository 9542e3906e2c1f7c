/*
 * Wraps a player record map and loads players in two ways. loadFriendPlayers joins the IdP friend
 * profiles with stored player records, and loadPlayers fetches records for explicit ids. Both
 * check the session login, request only the playerId and customProperty fields, and time the call
 * with a Stopwatch. The elapsed time and the final Result are written as metrics in a finally
 * block. The instance getters return null or false instead of throwing.
 */
package app.bridge;

import android.text.TextUtils;

import app.core.SessionManager;
import app.util.Stopwatch;
import player.local.PlayerListService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 플레이어 정보
 */
public class Player extends MessageBase {
   public Player(Map<String, Object> data) {
      super(data);
   }

   /**
    * Keeps only friends who have both an IdP profile and a stored record with a non-empty
    * playerId. Each kept player and its profile are cross-linked before they are returned.
    */
   public static Result<List<Player>> loadFriendPlayers() {
      Result result = null;
      Stopwatch swatch = new Stopwatch("Player.loadFriendPlayers");

      try {
         if (!SessionManager.instance.isLoggedIn()) {
            result = Result.error(3002, "Not Authorized");
            // Each early return assigns result first, so the finally block writes metrics for the
            // Result that is actually returned.
            return result;
         } else {
            String gameId = SessionManager.instance.getIdpAccount().getIdpCode();
            Result friendsResult = LocalPlayer.current().getIdpProfile().getProfiles();
            if (!friendsResult.isSuccess()) {
               result = new Result(friendsResult);
               return result;
            } else {
               Map<String, PlayerProfile> friends = (Map)friendsResult.getData();
               List<Player> players = new ArrayList();
               // With no friends, no records are loaded and an empty list is returned as a
               // success.
               if (friends.isEmpty()) {
                  result = Result.success(players);
                  return result;
               } else {
                  List<String> ids = new ArrayList(friends.keySet());
                  List<String> keys = new ArrayList();
                  keys.add("playerId");
                  keys.add("customProperty");
                  Result loadResult = PlayerListService.load(gameId, ids, keys);
                  if (!loadResult.isSuccess()) {
                     result = new Result(loadResult);
                     return result;
                  } else {
                     Map<String, player.local.Player> recordMap = (Map)loadResult.getData();

                     for (Map.Entry<String, player.local.Player> entry : recordMap.entrySet()) {
                        String playerId = entry.getKey();
                        player.local.Player lp = entry.getValue();
                        PlayerProfile profile = friends.get(playerId);
                        // Records without a matching profile, or whose playerId is null or empty,
                        // are dropped. Example: friends a and b with records a and c keep only a,
                        // and only if its playerId is set.
                        if (profile != null) {
                           Player p = new Player(lp.data);
                           if (!TextUtils.isEmpty(p.getPlayerId())) {
                              String lpid = p.getPlayerId();
                              Map<String, Object> profileData = profile.data;
                              if (profileData != null) {
                                 // The link goes both ways: the profile gains the playerId, and
                                 // the player keeps its profile under idpProfile, which
                                 // getIdpProfile reads.
                                 profileData.put("playerId", lpid);
                              }
                              Map<String, Object> playerData = p.data;
                              if (playerData != null) {
                                 playerData.put("idpProfile", profile);
                              }
                              players.add(p);
                           }
                        }
                     }

                     result = Result.success(players);
                     return result;
                  }
               }
            }
         }
      } catch (Exception ex) {
         Logger2.error("KGPlayer", ex.toString(), ex);
         result = Result.error(4001, ex.toString());
      } finally {
         swatch.stop();
         GameSdkHelper.writeMetrics(swatch.name, result, swatch.elapsedMillis());
      }

      return result;
   }

   public PlayerProfile getIdpProfile() {
      Map<String, Object> playerData = this.data;
      // Null when data is null or idpProfile was never set, as for players built by loadPlayers.
      return (PlayerProfile)(playerData != null ? playerData.get("idpProfile") : null);
   }

   public String getPlayerId() {
      try {
         Map<String, Object> playerData = this.data;
         // A non-String value throws ClassCastException inside the try, so it is logged and null
         // is returned.
         return (String)(playerData != null ? playerData.get("playerId") : null);
      } catch (Exception ex) {
         Logger2.error("KGPlayer", ex.toString(), ex);
         return null;
      }
   }

   public boolean isOnline() {
      boolean isOnline = false;

      try {
         // A null data map, a missing key and a non-Boolean value all end as false, either through
         // the null check or through the swallowed exception.
         Boolean online = (Boolean)this.data.get("online");
         if (online == null) {
            return false;
         }

         isOnline = online;
      } catch (Exception ignored) {
      }

      return isOnline;
   }

   public static Result<Map<String, Player>> loadPlayers(List<String> playerIdList) {
      // A null list is rejected with 4000, but null or empty ids inside it are filtered out.
      // Example: a, empty string, null loads only a. A list with no usable id returns an empty map
      // without a login check or metrics.
      if (playerIdList == null) {
         return Result.error(4000, "playerId list is null.");
      } else {
         List<String> playerIds = new ArrayList();

         for (String pid : playerIdList) {
            if (!TextUtils.isEmpty(pid)) {
               playerIds.add(pid);
            }
         }

         if (playerIds.size() == 0) {
            return Result.success(new HashMap());
         } else {
            Result result = null;
            Stopwatch swatch = new Stopwatch("Player.loadPlayers");

            try {
               if (!SessionManager.instance.isLoggedIn()) {
                  result = Result.error(3002, "Not Authorized");
                  return result;
               } else {
                  List<String> keys = new ArrayList();
                  keys.add("playerId");
                  keys.add("customProperty");
                  Result loadResult = PlayerListService.load(playerIds, keys);
                  if (!loadResult.isSuccess()) {
                     result = new Result(loadResult);
                     return result;
                  } else {
                     Map<String, Player> playerMap = new HashMap();
                     List<player.local.Player> records = (List)loadResult.getData();

                     for (player.local.Player p : records) {
                        // Keyed by each record's playerId, so duplicate ids collapse to the last
                        // record in the list.
                        playerMap.put(p.getPlayerId(), new Player(p.data));
                     }

                     result = Result.success(playerMap);
                     return result;
                  }
               }
            } catch (Exception ex) {
               Logger2.error("KGPlayer", ex.toString(), ex);
               result = Result.error(4001, ex.toString());
            } finally {
               swatch.stop();
               GameSdkHelper.writeMetrics(swatch.name, result, swatch.elapsedMillis());
            }

            return result;
         }
      }
   }

   public String getCustomProperty(String key) {
      try {
         // customProperty is read as a nested map. A missing map or key gives null, and a wrong
         // type is logged and gives null.
         Map<String, String> customProperty = (Map)this.data.get("customProperty");
         return customProperty != null ? (String)customProperty.get(key) : null;
      } catch (Exception ex) {
         Logger2.error("KGPlayer", ex.toString(), ex);
         return null;
      }
   }
}
