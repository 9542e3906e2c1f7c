/*
 * Player view of the signed-in user built from the session's player record, with helpers that read
 * typed fields from its data map and save custom properties. current() assembles a new instance on
 * every call and decorates its data with the identity-provider profile and online flags. The save
 * methods check login, call PlayerService and merge a successful save back into the
 * "customProperty" entry. Every save path, including failures, stops a Stopwatch and reports
 * metrics through GameSdkHelper.writeMetrics.
 */
package app.bridge;

import android.text.TextUtils;

import app.core.SessionManager;

import player.local.PlayerService;

import app.util.Stopwatch;

import com.kakaogame.idp.IdpAuthExHandler;
import com.kakaogame.idp.IdpAuthManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class LocalPlayer extends Player {
    public LocalPlayer(Map<String, Object> map) {
        super(map);
    }

    /**
     * Returns null when the session has no player or anything in the build throws, so callers such
     * as CustomPropertiesSaver must null-check. A failure fetching the identity-provider profile
     * is logged on its own and only leaves "idpProfile" null, without failing the whole call.
     */
    public static LocalPlayer current() {
        IdpAuthExHandler idpAuthExHandler;
        try {
            MessageBase player = SessionManager.instance.player;
            if (player != null) {
                LocalPlayer localPlayer = new LocalPlayer(player.data);
                MessageBase messageBase = null;
                try {
                    // The profile is looked up only when logged in and a handler is registered for
                    // the account's IdP code; otherwise it stays null.
                    if (SessionManager.instance.isLoggedIn() && (idpAuthExHandler = IdpAuthManager.getIdpAuthHandler(SessionManager.instance.getIdpAccount().getIdpCode())) != null) {
                        messageBase = idpAuthExHandler.getLocalIdpProfile();
                    }
                } catch (Exception e) {
                    Logger2.error("KGIdpProfile", e.toString(), e);
                }
                String playerId = localPlayer.getPlayerId();
                // The player's id is copied into the profile data so the nested profile carries it
                // too.
                if (messageBase != null && messageBase.data != null) {
                    messageBase.data.put("playerId", playerId);
                }
                if (localPlayer.data != null) {
                    localPlayer.data.put("idpProfile", messageBase);
                }
                if (localPlayer.data != null) {
                    localPlayer.data.put("online", true);
                }
                if (localPlayer.data != null) {
                    localPlayer.data.put("isOnline", true);
                }
                return localPlayer;
            }
            return null;
        } catch (Exception e2) {
            Logger2.error("KGLocalPlayer", e2.toString(), e2);
            return null;
        }
    }

    /**
     * Accepts a Long or a numeric String and returns 0 for anything else: "1500" gives 1500, an
     * Integer value gives 0 because it is not a Long, and "abc" throws NumberFormatException,
     * which is caught and gives 0.
     */
    public long getFirstLoginTime() {
        try {
            Object firstLoginTime = this.data != null ? this.data.get("firstLoginTime") : null;
            if (firstLoginTime == null) {
                return 0L;
            }
            if (firstLoginTime instanceof Long) {
                return ((Long) (this.data != null ? this.data.get("firstLoginTime") : null)).longValue();
            }
            if (firstLoginTime instanceof String) {
                return Long.parseLong((String) firstLoginTime);
            }
            return 0L;
        } catch (Exception e) {
            Logger2.error("KGLocalPlayer", e.toString(), e);
            return 0L;
        }
    }

    /** The player's profile at its identity provider (getIdpProfile). */
    public PlayerProfile getProfile() {
        return getIdpProfile();
    }

    /** This player, as the player record. */
    public LocalPlayer getPlayer() {
        return this;
    }

    /**
     * A non-String value makes the cast fail; the exception is logged and null returned, the same
     * as for a missing key.
     */
    public String getMemberKey() {
        try {
            return (String) (this.data != null ? this.data.get("memberKey") : null);
        } catch (Exception e) {
            Logger2.error("KGLocalPlayer", e.toString(), e);
            return null;
        }
    }

    /**
     * Checks run in order: not logged in gives 3002, a null or empty map 4000, then
     * PlayerService.save; unexpected exceptions become 4001. Only a successful save changes local
     * data: the entries are merged into the existing "customProperty" map with putAll, or, when
     * none exists, the passed map itself is stored, so later changes to that caller's map show up
     * in the player data.
     */
    public final Result<Void> saveCustomProperties(Map<String, String> map) {
        Logger2.debug("KGLocalPlayer", "saveCustomProperties: " + map);
        Stopwatch stopwatch = new Stopwatch("NZLocalPlayer.saveCustomProperties");
        try {
            try {
                if (!SessionManager.instance.isLoggedIn()) {
                    Result<Void> error2 = Result.error(3002, "Not Authorized");
                    stopwatch.stop();
                    GameSdkHelper.writeMetrics(stopwatch.name, error2, stopwatch.elapsedMillis());
                    return error2;
                } else if (map != null && !map.isEmpty()) {
                    Result save = PlayerService.save(map);
                    if (save.isSuccess()) {
                        Map customProperty = this.data != null ? (Map) this.data.get("customProperty") : null;
                        if (customProperty != null) {
                            customProperty.putAll(map);
                        } else if (this.data != null) {
                            this.data.put("customProperty", map);
                        }
                    }
                    Result<Void> apiResult = new Result<>(save);
                    stopwatch.stop();
                    GameSdkHelper.writeMetrics(stopwatch.name, apiResult, stopwatch.elapsedMillis());
                    return apiResult;
                } else {
                    Result<Void> error3 = Result.error(4000, "properties is null: " + map);
                    stopwatch.stop();
                    GameSdkHelper.writeMetrics(stopwatch.name, error3, stopwatch.elapsedMillis());
                    return error3;
                }
            } catch (Exception e) {
                Logger2.error("KGLocalPlayer", e.toString(), e);
                Result<Void> error4 = Result.error(4001, e.toString());
                stopwatch.stop();
                GameSdkHelper.writeMetrics(stopwatch.name, error4, stopwatch.elapsedMillis());
                return error4;
            }
        } catch (Throwable th) {
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, null, stopwatch.elapsedMillis());
            throw th;
        }
    }

    /**
     * Validates one pair and delegates it as a single-entry map, e.g. ("lang", "en") becomes
     * {lang=en}; login is checked again inside, and metrics are written twice, once under each
     * Stopwatch name.
     */
    public Result<Void> saveCustomProperty(String key, String value) {
        Stopwatch stopwatch = new Stopwatch("LocalPlayer.saveCustomProperty");
        try {
            try {
                if (!SessionManager.instance.isLoggedIn()) {
                    Result<Void> error2 = Result.error(3002, "Not Authorized");
                    stopwatch.stop();
                    GameSdkHelper.writeMetrics(stopwatch.name, error2, stopwatch.elapsedMillis());
                    return error2;
                } else if (TextUtils.isEmpty(key)) {
                    Result<Void> error3 = Result.error(4000, "key is null");
                    stopwatch.stop();
                    GameSdkHelper.writeMetrics(stopwatch.name, error3, stopwatch.elapsedMillis());
                    return error3;
                } else if (value == null) {
                    Result<Void> error4 = Result.error(4000, "value is null");
                    stopwatch.stop();
                    GameSdkHelper.writeMetrics(stopwatch.name, error4, stopwatch.elapsedMillis());
                    return error4;
                } else {
                    Map<String, String> hashMap = new LinkedHashMap<>();
                    hashMap.put(key, value);
                    Result saveCustomProperties = saveCustomProperties(hashMap);
                    Result<Void> apiResult = new Result<>(saveCustomProperties);
                    stopwatch.stop();
                    GameSdkHelper.writeMetrics(stopwatch.name, apiResult, stopwatch.elapsedMillis());
                    return apiResult;
                }
            } catch (Exception e) {
                Logger2.error("KGLocalPlayer", e.toString(), e);
                Result<Void> error5 = Result.error(4001, e.toString());
                stopwatch.stop();
                GameSdkHelper.writeMetrics(stopwatch.name, error5, stopwatch.elapsedMillis());
                return error5;
            }
        } catch (Throwable th) {
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, null, stopwatch.elapsedMillis());
            throw th;
        }
    }
}
