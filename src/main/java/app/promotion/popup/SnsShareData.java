/*
 * Parses an SNS share response into ShareInfo entries keyed by share type, host and guest page
 * URLs, and a sequence number, and stamps it with the client time at which it was built. ShareInfo
 * reads one share type's message and hashtags and builds its link, filling the {appId}, {referrer}
 * and {customCode} placeholders from the current session. isExpired compares that stamp with the
 * current client time.
 */
package app.promotion.popup;

import android.text.TextUtils;

import com.common.log.text.ErrorResults;
import app.bridge.MessageBase;
import app.core.SessionManager;
import app.referrer.ReferrerHelper;
import app.util.json.JsonList;
import app.util.json.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SnsShareData {

    /**
     * Inner class, not static, so each instance belongs to the SnsShareData that built it.
     */
    public class ShareInfo extends MessageBase
    {
        public ShareInfo(JsonObject m_data) {
            super(m_data);
        }

        /** The text posted with a share that carries no link. */
        public String getMessage() {
            return (String) (data != null ? data.get("message") : null);
        }

        public String getDefaultHashtag () {
            return getHashtag(null);
        }

        /**
         * An empty, null or unknown key falls back to "default". A missing or empty list yields an
         * empty string, otherwise the first hashtag is returned; for example
         * {"default":["#a","#b"]} with key "x" gives "#a". A missing hashtagMap throws
         * NullPointerException.
         */
        public String getHashtag (String key) {

            JsonObject obj = (JsonObject) (data != null ? data.get("hashtagMap") : null);
            if (TextUtils.isEmpty(key) || (obj.containsKey(key) == false)) {
                key = "default";
            }
            JsonList hashtag = (JsonList) obj.get(key);
            if ((hashtag == null) || (hashtag.size() == 0)) {
                return "";
            }
            return (String) hashtag.get(0);
        }

        /**
         * Each placeholder is replaced wherever it appears, and {customCode} stays in place when
         * referrerComment is null. For example, "share/{appId}/{customCode}" with comment "abc"
         * becomes "share/<app id>/abc". A missing linkUrl throws NullPointerException at the first
         * contains.
         */
        public String buildLinkUrl(String referrerComment) {

            String linkUrl;
            linkUrl = (String) (data != null ? data.get("linkUrl") : null);
            if (linkUrl.contains("{appId}"))
                linkUrl = linkUrl.replace("{appId}", SessionManager.instance.config.getAppId());
            if (linkUrl.contains("{referrer}")) {
                SessionManager sm = SessionManager.instance;
                linkUrl = linkUrl.replace("{referrer}", ReferrerHelper.buildReferrer(sm.context, sm.getPlayerId()));
            }
            if ((referrerComment != null) && (linkUrl.contains("{customCode}")))
                linkUrl = linkUrl.replace("{customCode}", referrerComment);
            ErrorResults.log("replaced linkUrl: ", linkUrl, "SNSShareData");

            return linkUrl;
        }
    }

    public enum ShareType {
        linkInvite,
        linkShare,
        nonLinkShare;
    }

    public Map<String, ShareInfo> shareInfos = new LinkedHashMap();
    public long fetchTime = 0L;
    public String guestUrl;
    public String hostUrl;
    public long seq = 0L;

    /**
     * shareInfoMap and webUrlMap must both be present or construction throws; seq is optional and
     * defaults to 0.
     */
    public SnsShareData(JsonObject data) {
        JsonObject shareInfoMap = (JsonObject) data.get("shareInfoMap");
        for (String shareType : (Set<String>) shareInfoMap.keySet()) {
            ShareInfo shareInfo = new ShareInfo((JsonObject) shareInfoMap.get(shareType));
            shareInfos.put(shareType, shareInfo);
        }
        JsonObject webUrlMap = (JsonObject) data.get("webUrlMap");
        hostUrl = ((String) webUrlMap.get("snsShareHostUrl"));
        guestUrl = ((String) webUrlMap.get("snsShareGuestUrl"));
        fetchTime = SessionManager.instance.getClientTime();
        Number sequenceNumber = (Number) data.get("seq");
        if (sequenceNumber == null) {
            seq = 0L;
            return;
        }
        seq = sequenceNumber.longValue();
    }

    /**
     * Looks up by the enum constant's name, so entries are found only under exactly linkInvite,
     * linkShare or nonLinkShare; a missing one gives null.
     */
    public ShareInfo getShareInfo(ShareType shareType)
    {
        return (ShareInfo)this.shareInfos.get(shareType.name());
    }

    // Cached share info expires ten minutes after it was fetched.
    public boolean isExpired() {

        long current_time = SessionManager.instance.getClientTime();
        // The check is strict, so data exactly 600000 ms old still counts as fresh; a clock set
        // back before fetchTime gives a negative age and never expires.
        if ((current_time - fetchTime) > 600000L) {
            return true;
        }
        return false;
    }

    public String getHostUrl() {
        return hostUrl;
    }

}
