package app.core;

import android.content.Context;

import app.bridge.Logger2;

/**
 * Resolves the device's country off the main thread, so that language and request code that
 * need it later find it quickly. It asks the geo-IP server as the start does: a guess from the
 * locale, cached first, would make the start skip that lookup and its no-network failure.
 */
public final class LocaleSyncTask implements Runnable {
    public final Context context;

    public LocaleSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Logger2.debug("LocaleManager", "country: " + LocaleManager.resolveCountryCode(context, true));
    }
}
