// Stand-in for the maker SDK's ExtendedFriendInfo: a friend entry that also says whether it is recommended.
package com.kakao.game.response.model;

import com.kakao.friends.response.model.FriendInfo;

import org.json.JSONObject;

public class ExtendedFriendInfo extends FriendInfo {
    public ExtendedFriendInfo(JSONObject json) {
        super(json);
    }

    public int getRecommended() {
        return json.optInt("recommended");
    }
}
