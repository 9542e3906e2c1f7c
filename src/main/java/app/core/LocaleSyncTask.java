package app.core;

import android.content.Context;

import app.bridge.Logger2;

/**
 * Resolves the device's country off the main thread, so that language and request code that
 * need it later find it quickly.
 */
public final class LocaleSyncTask implements Runnable {
    public final Context context;

    public LocaleSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Logger2.debug("LocaleManager", "country: " + LocaleManager.getCountryCode(context));
    }
}
