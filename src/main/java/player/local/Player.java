/*
 * Wraps a player's field map and reads the player id from it.
 */
package player.local;

import app.bridge.MessageBase;

import java.util.Map;

public class Player extends MessageBase {

    public static final String FIELD_KEY_ID = "playerId";

    public Player(Map<String, Object> data) {
        super(data);
    }

    public String getPlayerId() {
        // Returns null when no data map is present or the key is absent.
        return (String) (data != null ? data.get(FIELD_KEY_ID) : null);
    }
}
