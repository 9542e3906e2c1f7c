/*
 * Prints an error banner saying the SDK version is flagged as dangerous; SDK core runs it from a
 * repeating timer every ten seconds.
 */
package app.core;

import app.bridge.Logger2;

public class VersionWarningRunnable implements Runnable {

    public VersionWarningRunnable( SessionManager service ) {
    }

    @Override
    public void run() {
        Logger2.errorBanner( "CoreManager",
                "The current KakaoGameSDK version is dangerous.\n" +
                        "Please update the SDK to the latest version." );
    }
}
