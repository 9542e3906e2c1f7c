package com.kakaogame;

import app.core.SessionManager;

import torbetro.KakaoManager;

/**
 * The Kakao profile module that app.bridge.SessionManager starts by name: it registers the Kakao
 * bridge URIs (in-game service and talk API).
 */
public final class KGKakaoProfile {
    public static void initialize() {
        KakaoManager.init(SessionManager.instance.activity);
    }
}
