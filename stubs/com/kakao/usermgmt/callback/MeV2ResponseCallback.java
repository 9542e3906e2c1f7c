// Stand-in for the maker SDK's MeV2ResponseCallback: receives the signed-in user's profile (a MeV2Response).
package com.kakao.usermgmt.callback;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.network.ErrorResult;

public abstract class MeV2ResponseCallback extends ApiResponseCallback {
    /** A failed profile call ends the session as far as this callback is concerned. */
    @Override
    public void onFailure(ErrorResult errorResult) {
        onSessionClosed(errorResult);
    }
}
