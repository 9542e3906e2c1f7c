/*
 * Player record that adds nothing to MessageBase beyond its map-backed data.
 */
package app.bridge;

import java.util.Map;

public class PlayerInfo extends MessageBase {
    public PlayerInfo(Map<String, Object> map) {
        super(map);
    }
}
