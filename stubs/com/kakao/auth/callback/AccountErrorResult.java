// Stand-in for the maker SDK's AccountErrorResult: an age-verification failure with its status.
package com.kakao.auth.callback;

import com.kakao.auth.AuthService;
import com.kakao.network.ErrorResult;

public class AccountErrorResult extends ErrorResult {
    private final AuthService.TorbeTroStatus status;

    public AccountErrorResult(AuthService.TorbeTroStatus status, String message) {
        super(status.getValue(), message);
        this.status = status;
    }

    public AuthService.TorbeTroStatus getStatus() {
        return status;
    }
}
