/*
 * Builds a player profile for a friend and stores every field in the inherited data map under
 * fixed keys. The values come either from an SDK FriendInfo or from a JSON object with snake_case
 * keys. Both constructors write the same key set, with both remaining counts set to 0 and
 * isUnregistered set to false. Getters read those keys back and cast them; the count, id and flag
 * getters return a default when a key is missing. getNickname and getProfiles ignore the stored
 * data and depend only on KakaoManager.hasTalkProfile.
 */
package app.bridge;

import com.kakao.friends.response.model.FriendInfo;
import com.kakao.game.response.model.ExtendedFriendInfo;
import com.kakaogame.idp.KGKakao2Auth;

import torbetro.KakaoManager;
import app.util.json.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KakaoFriend extends PlayerProfile {
    /**
     * Wraps an existing map as the data store, so that map must already use the keys the getters
     * read.
     */
    public KakaoFriend(Map<String, Object> map) {
        super(map);
    }

    /**
     * Each put is guarded by a null check on data, which here starts as a new empty map passed to
     * the super constructor.
     */
    public KakaoFriend(FriendInfo friendInfo) {
        super(new LinkedHashMap<String, Object>());
        String value = IdpType.Kakao.name();
        Map map = this.data;
        if (map != null) {
            map.put("idpCode", value);
        }
        // The numeric id is stored as a decimal string, so 12345 becomes "12345".
        value = Long.toString(friendInfo.getId());
        map = this.data;
        if (map != null) {
            map.put("idpUserId", value);
        }
        value = friendInfo.getUUID();
        map = this.data;
        if (map != null) {
            map.put("uuid", value);
        }
        Long serviceUserId = friendInfo.getServiceUserId();
        map = this.data;
        if (map != null) {
            map.put("serviceUserId", serviceUserId);
        }
        value = friendInfo.getProfileNickname();
        map = this.data;
        if (map != null) {
            map.put("nickname", value);
        }
        value = friendInfo.getProfileThumbnailImage();
        map = this.data;
        if (map != null) {
            map.put("thumbnailImageUrl", value);
        }
        Boolean bl = friendInfo.isAppRegistered();
        map = this.data;
        if (map != null) {
            map.put("isAppRegistered", bl);
        }
        bl = friendInfo.isAllowedMsg();
        map = this.data;
        if (map != null) {
            map.put("isAllowedMessage", bl);
        }
        value = friendInfo.getTalkOs();
        map = this.data;
        if (map != null) {
            map.put("kakaoTalkOS", value);
        }
        // recommended stays 0 unless an ExtendedFriendInfo reports exactly 1.
        int recommended = 0;
        map = this.data;
        if (map != null) {
            map.put("remainingInviteCount", 0);
        }
        map = this.data;
        if (map != null) {
            map.put("remainingGroupMessageCount", 0);
        }
        // A plain FriendInfo carries no recommendation and gets false; on an ExtendedFriendInfo
        // any value other than 1 also gives false.
        if (friendInfo instanceof ExtendedFriendInfo) {
            if (((ExtendedFriendInfo) friendInfo).getRecommended() == 1) {
                recommended = 1;
            }
            bl = recommended != 0;
            map = this.data;
            if (map != null) {
                map.put("isRecommended", bl);
            }
        } else {
            map = this.data;
            if (map != null) {
                map.put("isRecommended", false);
            }
        }
        // impressionId is empty for this source, while the JSON constructor copies impression_id.
        map = this.data;
        if (map!= null) {
            map.put("impressionId", "");
        }
        map = this.data;
        if (map != null) {
            map.put("isUnregistered", false);
        }
    }

    /**
     * Values are copied exactly as the JSON holds them, with no conversion. A value of another
     * type fails when a getter casts it, not here.
     */
    public KakaoFriend(JsonObject<String, Object> jsonObject) {
        super(new LinkedHashMap<String, Object>());
        String value = IdpType.Kakao.name();
        Map map = this.data;
        if (map != null) {
            map.put("idpCode", value);
        }
        // idpUserId and serviceUserId are both taken from service_user_id, whereas the FriendInfo
        // path fills idpUserId from getId.
        Object object = jsonObject.get("service_user_id");
        map = this.data;
        if (map != null) {
            map.put("idpUserId", object);
        }
        object = jsonObject.get("uuid");
        map = this.data;
        if (map != null) {
            map.put("uuid", object);
        }
        Object jsonValue = jsonObject.get("service_user_id");
        Map dataMap = this.data;
        if (dataMap != null) {
            dataMap.put("serviceUserId", jsonValue);
        }
        jsonValue = jsonObject.get("profile_nickname");
        dataMap = this.data;
        if (dataMap != null) {
            dataMap.put("nickname", jsonValue);
        }
        jsonValue = jsonObject.get("profile_thumbnail_image");
        dataMap = this.data;
        if (dataMap != null) {
            dataMap.put("thumbnailImageUrl", jsonValue);
        }
        jsonValue = jsonObject.get("app_registered");
        dataMap = this.data;
        if (dataMap != null) {
            dataMap.put("isAppRegistered", jsonValue);
        }
        jsonValue = jsonObject.get("allowed_msg");
        dataMap = this.data;
        if (dataMap != null) {
            dataMap.put("isAllowedMessage", jsonValue);
        }
        jsonValue = jsonObject.get("talk_os");
        dataMap = this.data;
        if (dataMap != null) {
            dataMap.put("kakaoTalkOS", jsonValue);
        }
        int recommended = 0;
        dataMap = this.data;
        if (dataMap != null) {
            dataMap.put("remainingInviteCount", 0);
        }
        dataMap = this.data;
        if (dataMap != null) {
            dataMap.put("remainingGroupMessageCount", 0);
        }
        if (jsonObject.containsKey("recommended")) {
            // When present, recommended must be a Number: 1 gives true and 2 gives false.
            if (((Number)jsonObject.get("recommended")).intValue() == 1) {
                recommended = 1;
            }
            Boolean isRecommended = recommended != 0;
            dataMap = this.data;
            if (dataMap != null) {
                dataMap.put("isRecommended", isRecommended);
            }
        } else {
            dataMap = this.data;
            if (dataMap != null) {
                dataMap.put("isRecommended", false);
            }
        }
        jsonValue = jsonObject.get("impression_id");
        dataMap = this.data;
        if (dataMap != null) {
            dataMap.put("impressionId", jsonValue);
        }
        dataMap = this.data;
        if (dataMap != null) {
            dataMap.put("isUnregistered", false);
        }
    }


    /**
     * Returns the stored nickname, whereas getNickname returns a fixed label.
     */
    public String getNickname2() {
        Map map = this.data;
        return (String) (map != null ? map.get("nickname") : null);
    }

    /**
     * Returns 0 when the key is missing; both constructors store 0.
     */
    public int getRemainingInviteCount() {
        int remainingInviteCount = 0;
        Map<String, Object> map = this.data;
        if (map != null ? map.containsKey("remainingInviteCount") : false) {
            map = this.data;
            remainingInviteCount = map != null ? (Integer)map.get("remainingInviteCount") : 0;
        }
        return remainingInviteCount;
    }

    /**
     * Returns 0 when the key is absent but null when the key holds null. A JSON number that is not
     * a Long fails the cast.
     */
    public Long getServiceUserId() {
        Long serviceUserId = 0L;
        Map<String, Object> map = this.data;
        if (map != null ? map.containsKey("serviceUserId") : false) {
            map = this.data;
            serviceUserId = map != null ? (Long)map.get("serviceUserId") : null;
        }
        return serviceUserId;
    }


    public String getKakaoTalkOs() {
        Map map = this.data;
        return (String) (map != null ? map.get("kakaoTalkOS") : null);
    }

    /**
     * Returns one of two fixed labels chosen by KakaoManager.hasTalkProfile, never the friend's
     * stored nickname.
     */
    @Override
    public String getNickname() {
        if (KakaoManager.hasTalkProfile()) {
            return "TalkUser";
        }
        return "AccountUser";
    }

    public String getThumbnailImageUrl() {
        Map map = this.data;
        return (String) (map != null ? map.get("thumbnailImageUrl") : null);
    }

    public String getUuid() {
        Map map = this.data;
        return (String) (map != null ? map.get("uuid") : null);
    }

    /**
     * A missing key gives false, but a key present with a null value throws when the result is
     * unboxed.
     */
    public boolean isAllowedMessage() {
        boolean allowedMessage = false;
        Map<String, Object> map = this.data;
        if (map != null ? map.containsKey("isAllowedMessage") : false) {
            map = this.data;
            allowedMessage = (Boolean) (map != null ? map.get("isAllowedMessage") : null);
        }
        return allowedMessage;
    }

    /**
     * Falls back to false when the key is absent, the same as isAllowedMessage.
     */
    public boolean isAppRegistered() {
        boolean appRegistered = false;
        Map<String, Object> map = this.data;
        if (map != null ? map.containsKey("isAppRegistered") : false) {
            map = this.data;
            appRegistered = (Boolean) (map != null ? map.get("isAppRegistered") : null);
        }
        return appRegistered;
    }

    @Override
    public Result<Map<String, PlayerProfile>> getProfiles() {
        // Without a talk profile this returns error 7202 and loads nothing.
        Result apiResult = KakaoManager.hasTalkProfile() ? KGKakao2Auth.loadKakaoFriendProfiles() : Result.error(7202, "onNotKakaoTalkUser");
        return apiResult;
    }

    /**
     * Pairs a count with a list of friends; the count is stored as given and is not checked
     * against the list size.
     */
    public static class FriendPage {
        public final int count;
        public final List<KakaoFriend> friends;

        public FriendPage(int count, List<KakaoFriend> friends) {
            this.count = count;
            this.friends = friends;
        }
    }

}
