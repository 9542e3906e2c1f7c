// Stand-in for the maker SDK's AuthService: the age-verification dialog and its enums; no verification service is rebuilt.
package com.kakao.auth;

import android.app.Activity;

import com.kakao.auth.callback.AccountErrorResult;
import com.kakao.auth.callback.AccountResponseCallback;

import java.util.Map;

public class AuthService {
    public static final AuthService instance = new AuthService();

    /**
     * The verification pages are the maker's service and are not rebuilt: the dialog always reports
     * that the user was not verified, so the age check is never passed here.
     */
    public void requestShowTorbeTroDialog(AccountResponseCallback callback, Map<String, String> params, Activity activity) {
        callback.onTorbeTroFailure(new AccountErrorResult(TorbeTroStatus.NOT_VERIFIED, "age verification is not available"));
    }

    public enum AgeLimit {
        LIMIT_12("12"), LIMIT_15("15"), LIMIT_18("18"), LIMIT_19("19");

        private final String value;

        AgeLimit(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** How the user was verified; NONE when the answer names no level. */
    public enum TorbeTroLevel {
        NONE, LEVEL_1, LEVEL_2;

        public String getName() {
            return name();
        }
    }

    public enum TorbeTroStatus {
        LOWER_AGE_LIMIT(-451), NOT_VERIFIED(-450);

        private final int value;

        TorbeTroStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
