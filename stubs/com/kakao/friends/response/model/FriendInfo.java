// Stand-in for the maker SDK's FriendInfo: one friend of the user as the server sends it.
package com.kakao.friends.response.model;

import org.json.JSONObject;

/** Reads {"id", "uuid", "service_user_id", "profile_nickname", "profile_thumbnail_image", "app_registered", "allowed_msg", "talk_os", "target_id"}. */
public class FriendInfo {
    protected final JSONObject json;

    public FriendInfo(JSONObject json) {
        this.json = json;
    }

    public long getId() {
        return json.optLong("id");
    }

    public String getUUID() {
        return json.optString("uuid", null);
    }

    public Long getServiceUserId() {
        return json.has("service_user_id") ? json.optLong("service_user_id") : null;
    }

    public String getProfileNickname() {
        return json.optString("profile_nickname", null);
    }

    public String getProfileThumbnailImage() {
        return json.optString("profile_thumbnail_image", null);
    }

    public Boolean isAppRegistered() {
        return json.has("app_registered") ? json.optBoolean("app_registered") : null;
    }

    public Boolean isAllowedMsg() {
        return json.has("allowed_msg") ? json.optBoolean("allowed_msg") : null;
    }

    public String getTalkOs() {
        return json.optString("talk_os", null);
    }

    public String getTargetId() {
        return json.optString("target_id", null);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
