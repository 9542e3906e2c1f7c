// Stand-in for the maker SDK's AccountResponseCallback: the answer of the age-verification dialog.
package com.kakao.auth.callback;

import com.kakao.auth.AuthService;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public abstract class AccountResponseCallback extends ResponseCallback {
    public abstract void onTorbeTroFailure(AccountErrorResult errorResult);

    /** Any other failure counts as an unverified user. */
    @Override
    public void onFailure(ErrorResult errorResult) {
        onTorbeTroFailure(new AccountErrorResult(AuthService.TorbeTroStatus.NOT_VERIFIED, errorResult.getErrorMessage()));
    }
}
