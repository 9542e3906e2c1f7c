/*
 * Fetches other players' records from the server, either by player id into a list or by
 * identity-provider code and that provider's ids into a map keyed by those ids. Both overloads
 * send the requested fields through ServerService.requestServer. A failed reply becomes a Result
 * that carries it, and a missing "players" entry gives an empty collection.
 */
package player.local;

import app.bridge.Result;
import app.server.ServerRequest;
import app.server.ServerResult;
import app.server.ServerService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads other players' records, by player id or by their ids at an identity provider.
 */
public class PlayerListService {

    /**
     * These public static fields are read at each call, so changing one redirects the next
     * request.
     */
    public static class Uris {
        public static String getPlayersUri = "player://v3/player/getList";
        public static String getListWithIdpIdUri = "player://v3/player/getListWithIdpId";
    }

    /** The players with the given ids, each with the requested fields. */
    @SuppressWarnings("unchecked")
    public static Result<List<Player>> load(List<String> playerIds, List<String> fields) {
        ServerRequest request = new ServerRequest(Uris.getPlayersUri);
        request.addBody("playerIds", playerIds);
        request.addBody("fields", fields);
        ServerResult result = ServerService.requestServer(request);
        if (!result.isSuccess()) {
            return new Result<>(result);
        }
        List<Player> players = new ArrayList<>();
        // The content must be a map whose "players" entry is a list of record maps; any other
        // shape throws ClassCastException here.
        List<Object> records = (List<Object>) ((Map<String, Object>) result.getContent()).get("players");
        if (records != null) {
            for (Object record : records) {
                players.add(new Player((Map<String, Object>) record));
            }
        }
        return Result.success(players);
    }

    /** The players of the given provider's user ids, keyed by those ids. */
    @SuppressWarnings("unchecked")
    public static Result<Map<String, Player>> load(String idpCode, List<String> idpIds, List<String> fields) {
        ServerRequest request = new ServerRequest(Uris.getListWithIdpIdUri);
        request.addBody("idpCode", idpCode);
        request.addBody("idpIds", idpIds);
        request.addBody("fields", fields);
        ServerResult result = ServerService.requestServer(request);
        if (!result.isSuccess()) {
            return new Result<>(result);
        }
        // LinkedHashMap keeps the entries in the order the server's map iterates them.
        Map<String, Player> players = new LinkedHashMap<>();
        // This endpoint returns "players" as a map from idp id to record, not as a list.
        Map<String, Object> records = (Map<String, Object>) ((Map<String, Object>) result.getContent()).get("players");
        if (records != null) {
            for (Map.Entry<String, Object> entry : records.entrySet()) {
                players.put(entry.getKey(), new Player((Map<String, Object>) entry.getValue()));
            }
        }
        return Result.success(players);
    }
}
