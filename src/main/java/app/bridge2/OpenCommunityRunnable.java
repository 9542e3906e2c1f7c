package app.bridge2;

import app.bridge.KakaoGameSdk;
import app.bridge.ResultCallback;

public class OpenCommunityRunnable implements Runnable {
    public final GameBridgeApi api;
    public final ResultCallback callback;

    public OpenCommunityRunnable(GameBridgeApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    /**
     * Opens KakaoGameSdk's CS view, not the community view; the outcome goes to callback.
     */
    @Override
    public void run() {
        KakaoGameSdk.showCSView(api.app, callback);
    }
}
