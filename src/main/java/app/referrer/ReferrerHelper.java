package app.referrer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.bridge.Logger2;
import app.elneria.SdkUtil;
import app.server.ServerRequest;
import app.util.json.JsonList;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the invitation referrer data in preferences: the install referrer, the per-player counts,
 * seqs and flags of the invitation and SNS share features, and the reward requests to send again.
 */
public class ReferrerHelper {

    /** The preferences file everything here is kept in. */
    public static final String PREF_NAME = "KakaoGameSDK_Referrer";

    /** Prefix of a referrer made by {@link #buildReferrer}; what follows it is the host key. */
    public static final String REFERRER_PREFIX = "kgi";

    /** Keeps the install referrer handed in by the host (null is ignored). */
    public static void save(Context context, String referrer) {
        Logger2.debug("ReferrerHelper", "save: " + referrer);
        if (referrer != null) {
            SdkUtil.setStringPref(context, PREF_NAME, "installReferrer", referrer);
        }
    }

    /** Keeps the referrer the activity was launched with ("referrer" extra or query parameter), if any. */
    public static void handle(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).getIntent() == null) {
            return;
        }
        Intent intent = ((Activity) context).getIntent();
        String referrer = intent.getStringExtra("referrer");
        Uri data = intent.getData();
        if (TextUtils.isEmpty(referrer) && data != null && data.isHierarchical()) {
            referrer = data.getQueryParameter("referrer");
        }
        if (!TextUtils.isEmpty(referrer)) {
            save(context, referrer);
        }
    }

    public static String getInstallReferrer(Context context) {
        return SdkUtil.getPrefString(context, PREF_NAME, "installReferrer", "");
    }

    /** Marks the current install referrer as used by the URL promotion. */
    public static void writeUsedInstallReferrer(Context context) {
        SdkUtil.setStringPref(context, PREF_NAME, "usedInstallReferrer", getInstallReferrer(context));
    }

    /** The referrer code that a player's invitation link carries. */
    public static String buildReferrer(Context context, String userId) {
        return REFERRER_PREFIX + userId;
    }

    /** The inviting player's key in the install referrer, or "" when it came from no invitation. */
    public static String getHostKey(Context context) {
        String referrer = getInstallReferrer(context);
        if (TextUtils.isEmpty(referrer) || !referrer.startsWith(REFERRER_PREFIX)) {
            return "";
        }
        return referrer.substring(REFERRER_PREFIX.length());
    }

    public static boolean isChecked(Context context, String playerId) {
        return SdkUtil.getPrefBoolean(context, PREF_NAME, "checked_" + playerId, false);
    }

    public static void setChecked(Context context, String playerId) {
        SdkUtil.setBooleanPref(context, PREF_NAME, "checked_" + playerId, true);
    }

    /** Keeps the children count the player has seen, read back by {@link #getLastAcceptedDate}. */
    public static void saveReferrer(Context context, String playerId, long count) {
        SdkUtil.setLongPref(context, PREF_NAME, "children_" + playerId, count);
    }

    public static long getLastAcceptedDate(Context context, String playerId) {
        return SdkUtil.getPrefLong(context, PREF_NAME, "children_" + playerId, 0L);
    }

    public static void saveJoinerCount(Context context, String key, long count) {
        SdkUtil.setLongPref(context, PREF_NAME, "joiners_" + key, count);
    }

    public static long getJoinedCount(Context context, String key) {
        return SdkUtil.getPrefLong(context, PREF_NAME, "joiners_" + key, 0L);
    }

    public static void saveSeq(Context context, String key, long seq) {
        SdkUtil.setLongPref(context, PREF_NAME, "seq_" + key, seq);
    }

    public static long loadSeq(Context context, String key) {
        return SdkUtil.getPrefLong(context, PREF_NAME, "seq_" + key, 0L);
    }

    public static boolean isRewardedFromReferrer(Context context, String referrerCode) {
        return SdkUtil.getPrefBoolean(context, PREF_NAME, "rewarded_" + referrerCode, false);
    }

    public static void markRewarded(Context context, String referrerCode) {
        SdkUtil.setBooleanPref(context, PREF_NAME, "rewarded_" + referrerCode, true);
    }

    /** The reward requests kept for the player to send again; empty when none. */
    public static List<ServerRequest> loadSavedRequests(Context context, String playerId) {
        List<ServerRequest> requests = new ArrayList<>();
        try {
            String saved = SdkUtil.getPrefString(context, PREF_NAME, "requests_" + playerId, null);
            if (saved != null) {
                for (Object request : (List<?>) SdkUtil.parseJson(saved)) {
                    requests.add(ServerRequest.parse((String) request));
                }
            }
        } catch (Exception e) {
            Logger2.error("ReferrerHelper", e.toString(), e);
        }
        return requests;
    }

    /** Replaces the kept requests of the player; an empty list clears them. */
    public static void saveRequests(Context context, String playerId, List<ServerRequest> requests) {
        if (requests == null || requests.isEmpty()) {
            SdkUtil.removePrefKey(context, PREF_NAME, "requests_" + playerId);
            return;
        }
        JsonList list = new JsonList();
        for (ServerRequest request : requests) {
            list.add(request.toString());
        }
        SdkUtil.setStringPref(context, PREF_NAME, "requests_" + playerId, list.toJSONString());
    }

    public static void saveRequest(Context context, String playerId, ServerRequest request) {
        List<ServerRequest> requests = loadSavedRequests(context, playerId);
        requests.add(request);
        saveRequests(context, playerId, requests);
    }
}
