// Stand-in for the maker SDK's AgeAuthParamBuilder: the parameters of the age-verification dialog.
package com.kakao.auth;

import java.util.HashMap;
import java.util.Map;

public class AgeAuthParamBuilder {
    private final Map<String, String> params = new HashMap<>();

    public AgeAuthParamBuilder setAgeLimit(AuthService.AgeLimit ageLimit) {
        params.put("age_limit", ageLimit.getValue());
        return this;
    }

    public AgeAuthParamBuilder setIsWesternAge(boolean westernAge) {
        params.put("is_western_age", String.valueOf(westernAge));
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(params);
    }
}
