// Stand-in for the maker SDK's UnLinkResponseCallback: receives the unlinked user id (a Long).
package com.kakao.usermgmt.callback;

import com.kakao.auth.ApiResponseCallback;

public abstract class UnLinkResponseCallback extends ApiResponseCallback {
}
