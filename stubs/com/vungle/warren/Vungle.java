// Stand-in for the Vungle ad SDK: no ad network; an empty placeholder ad loads at once and plays to its end without showing anything.
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public static synchronized void init(String appId, Context context, InitCallback callback) {
        initialized = true;
        callback.onSuccess();
    }

    public static synchronized void loadAd(String placementId, LoadAdCallback callback) {
        if (!initialized) {
            callback.onError(placementId, new VungleException(VungleException.NOT_INITIALIZED));
            return;
        }
        loaded.add(placementId);
        callback.onAdLoad(placementId);
    }

    public static synchronized boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    /** Plays the loaded placeholder once; a placement that is not loaded reports AD_NOT_LOADED. */
    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        synchronized (Vungle.class) {
            if (!loaded.remove(placementId)) {
                callback.onError(placementId, new VungleException(VungleException.AD_NOT_LOADED));
                return;
            }
        }
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, false);
    }
}
