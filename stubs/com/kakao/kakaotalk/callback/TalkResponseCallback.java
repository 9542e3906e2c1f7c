// Stand-in for the maker SDK's TalkResponseCallback: an ApiResponseCallback for talk calls, which may also hear the user has no talk account.
package com.kakao.kakaotalk.callback;

import com.kakao.auth.ApiResponseCallback;

public abstract class TalkResponseCallback<T> extends ApiResponseCallback<T> {
    public abstract void onNotKakaoTalkUser();
}
