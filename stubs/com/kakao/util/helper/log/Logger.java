// Stand-in for the maker SDK's Logger: writes to android.util.Log.
package com.kakao.util.helper.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "KakaoSDK";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
