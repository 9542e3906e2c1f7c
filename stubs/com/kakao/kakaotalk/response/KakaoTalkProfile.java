// Stand-in for the maker SDK's KakaoTalkProfile: the user's talk profile as the server sends it.
package com.kakao.kakaotalk.response;

import com.kakao.network.response.JSONObjectResponse;

public class KakaoTalkProfile extends JSONObjectResponse {
    public KakaoTalkProfile(String text) {
        super(text);
    }

    @Override
    public String toString() {
        return getBody().toString();
    }
}
