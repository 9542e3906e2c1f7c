// Stand-in for the maker SDK's ApiResponseCallback: a ResponseCallback that also hears of a closed session.
package com.kakao.auth;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public abstract class ApiResponseCallback<T> extends ResponseCallback<T> {
    public abstract void onSessionClosed(ErrorResult errorResult);

    /** For a user who has not signed up to the app; nothing by default. */
    public void onNotSignedUp() {
    }

    /** Called with a successful result; hands it to onSuccess. */
    public void onSuccessForUiThread(T result) {
        onSuccess(result);
    }
}
