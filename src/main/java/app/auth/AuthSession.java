/*
 * Reads an authenticated session's fields from the data map inherited from MessageBase: the access
 * token from "zat" and "zatExpiryTime", and the player from "player". AccessToken compares expiry
 * with SessionManager's server time.
 */
package app.auth;

import android.text.TextUtils;

import app.bridge.MessageBase;
import app.core.SessionManager;
import app.helper.ErrorResults;
import app.elneria.ElneriaConfig;

import java.util.Map;

public class AuthSession extends MessageBase {

    public AuthSession(Map<String, Object> data) {
        super(data);
    }

    public static class AccessToken {

        public final String token;
        public final long expiryTime;

        public AccessToken(String token, long expiryTime) {
            this.token = token;
            this.expiryTime = expiryTime;
        }

        public boolean isExpired() {
            // Expiry is moved five minutes early. For example, expiryTime 1,000,000 ms gives a
            // cutoff of 700,000, so server time 700,001 counts as expired.
            long ttl = (expiryTime - (5 * 60 * 1000));
            long currentTime = SessionManager.instance.getServerTime();
            return (currentTime > ttl);
        }

        public boolean needsRefresh() {
            // The refresh window in minutes comes from remote config, default 360, bounded by 120
            // and 660. A refresh is due once less time than that remains, for example under
            // 21,600,000 ms at 360.
            long minutes = ElneriaConfig.getLongClamped("zatRefreshIntervalMin", 6 * 60L, 2 * 60L, 11 * 60L);
            long ttl = minutes * 60L * 1000L;
            long currentTime = SessionManager.instance.getServerTime();
            return (expiryTime - currentTime) < ttl;
        }

        @Override
        public String toString() {
            return ErrorResults.newBuilder("ZinnyAccessToken [zat=").append(token).append(", expiryTime=").append(expiryTime).append("]").toString();
        }
    }

    public AccessToken getAccessToken() {
        // Returns null for a missing or empty token. Otherwise zatExpiryTime must hold a Long,
        // since it is unboxed directly.
        String token = (String)(this.data != null ? this.data.get("zat") : null);
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        long expiryTime = (Long)(this.data != null ? this.data.get("zatExpiryTime") : null);
        return new AccessToken(token, expiryTime);
    }

    public void setAccessToken(AccessToken accessToken) {
        String token = accessToken.token;
        if (this.data != null) {
            this.data.put("zat", token);
        }
        Long expiryTime = accessToken.expiryTime;
        if (this.data != null) {
            this.data.put("zatExpiryTime", expiryTime);
        }
    }

    public Map<String, Object> getPlayer() {
        Map<String, Object> player = (Map<String, Object>)(this.data != null ? this.data.get("player") : null);
        return player;
    }

    /**
     * Returns an empty string, not null, when there is no player map.
     */
    public String getPlayerId() {
        Map<String, Object> player = getPlayer();
        if (player != null) {
            String playerId = (String) player.get("playerId");
            return playerId;
        }
        return "";
    }
}
