/*
 * Receives Vungle ad load success and failure callbacks; only the ad name passed at construction
 * is kept, not the app argument.
 */
package app.bridge2;

import com.kakaogames.ppd.UE3JavaApp;
import com.vungle.warren.LoadAdCallback;

public class VungleLoadCallback implements LoadAdCallback {
    public final String adName;

    public VungleLoadCallback(UE3JavaApp app, String adName) {
        this.adName = adName;
    }

    @Override
    public void onAdLoad(String s) {
        new StringBuilder("LoadVungleAd succeed.: ").append(adName
        ).toString();
    }

    @Override
    public void onError(String s, Throwable throwable) {
        new StringBuilder("LoadVungleAd failed.: ").append(
                adName).toString();
    }
}
