// Stand-in for the Crashlytics crash reporter: logs the exception instead of reporting it.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
