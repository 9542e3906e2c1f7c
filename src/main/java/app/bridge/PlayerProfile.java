/*
 * Base for identity-provider profiles that reads the player id and provider type from its data map
 * and leaves profile lookup to subclasses.
 */
package app.bridge;

import java.util.Map;

public abstract class PlayerProfile extends MessageBase {

    public enum IdpType {
        Guest("zd3"),
        Kakao("kakaocapri"),
        Facebook("facebook"),
        Google("google");
        
        public final String code;

        IdpType(String str) {
            this.code = str;
        }
    }

    public PlayerProfile(Map<String, Object> map) {
        super(map);
    }

    public abstract Result<Map<String, PlayerProfile>> getProfiles();

    public final String getPlayerId() {
        return (String) (this.data != null ? this.data.get("playerId") : null);
    }

    /**
     * Matches the enum name, not its code, ignoring case: "GOOGLE" gives Google, while a missing
     * or unmatched idpCode gives null.
     */
    public final IdpType getIdpType() {
        String str = (String) (this.data != null ? this.data.get("idpCode") : null);
        for (IdpType idpType : IdpType.values()) {
            if (idpType.name().equalsIgnoreCase(str)) {
                return idpType;
            }
        }
        return null;
    }

    public String getNickname() {
        return "";
    }
}
