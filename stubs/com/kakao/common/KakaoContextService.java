// Stand-in for the maker SDK's KakaoContextService: the app key and phase, read from the settings "kakao.app.key" and "kakao.phase".
package com.kakao.common;

public class KakaoContextService {
    private static final KakaoContextService instance = new KakaoContextService();

    private final PhaseInfo phaseInfo = new PhaseInfo(System.getProperty("kakao.app.key"),
            KakaoPhase.valueOf(System.getProperty("kakao.phase", "production").toUpperCase()));

    public static KakaoContextService getInstance() {
        return instance;
    }

    public PhaseInfo phaseInfo() {
        return phaseInfo;
    }

    public static class PhaseInfo {
        private final String appKey;
        private final KakaoPhase phase;

        public PhaseInfo(String appKey, KakaoPhase phase) {
            this.appKey = appKey;
            this.phase = phase;
        }

        public String appKey() {
            return appKey;
        }

        public KakaoPhase phase() {
            return phase;
        }
    }
}
