// Stand-in for the maker SDK's FriendsResponse: a page of friends, {"elements":[...]}; entries with "recommended" are ExtendedFriendInfo.
package com.kakao.friends.response;

import com.kakao.friends.response.model.FriendInfo;
import com.kakao.game.response.model.ExtendedFriendInfo;
import com.kakao.network.response.JSONObjectResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FriendsResponse extends JSONObjectResponse {
    private final List<FriendInfo> friendInfoList = new ArrayList<>();

    public FriendsResponse(String text) {
        super(text);
        JSONArray elements = getBody().json.optJSONArray("elements");
        for (int i = 0; elements != null && i < elements.length(); i++) {
            JSONObject element = elements.optJSONObject(i);
            if (element != null) {
                friendInfoList.add(element.has("recommended") ? new ExtendedFriendInfo(element) : new FriendInfo(element));
            }
        }
    }

    public List<FriendInfo> getFriendInfoList() {
        return friendInfoList;
    }

    @Override
    public String toString() {
        return getBody().toString();
    }
}
