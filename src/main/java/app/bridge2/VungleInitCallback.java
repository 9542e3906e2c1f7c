/*
 * Handles the Vungle init result: on success it calls playBgmTrack for each index of the app's
 * getVaList list, from 0 to size minus one. Errors and auto-cache notices trigger no app action.
 */
package app.bridge2;

import com.kakaogames.ppd.UE3JavaApp;
import com.vungle.warren.InitCallback;

public class VungleInitCallback implements InitCallback {
    public final UE3JavaApp app;

    public VungleInitCallback(UE3JavaApp app) {
        this.app = app;
    }

    @Override
    public void onSuccess() {
        // size() is read on each pass, so the loop follows the list's current length.
        for(int i = 0; i < UE3JavaApp.getVaList(app).size(); i++){
            app.playBgmTrack(i);
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onAutoCacheAdAvailable(String s) {
        new StringBuilder("InitVungleAd AutoCacheAdAvailable :").append(s).toString();
    }
}
