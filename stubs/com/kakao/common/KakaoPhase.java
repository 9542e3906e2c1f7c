// Stand-in for the maker SDK's KakaoPhase: the deploy phase the SDK runs against.
package com.kakao.common;

public enum KakaoPhase {
    DEV, CBT, SANDBOX, PRODUCTION;

    public String phaseName() {
        return name().toLowerCase();
    }
}
