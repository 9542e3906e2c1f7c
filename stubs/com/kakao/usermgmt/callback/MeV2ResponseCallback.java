// Stand-in for the maker SDK's MeV2ResponseCallback: receives the signed-in user's profile (a MeV2Response).
package com.kakao.usermgmt.callback;

import com.kakao.auth.ApiResponseCallback;

public abstract class MeV2ResponseCallback extends ApiResponseCallback {
}
