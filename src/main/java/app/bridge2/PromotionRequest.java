/*
 * Asks GameSdkHelper to show the starting promotion popups on the bridge's app. The outcome goes
 * to a StartingPromotionCallback, which reaches the bridge through this request.
 */
package app.bridge2;

import app.bridge.GameSdkHelper;

public class PromotionRequest implements Runnable {
    public final KakaoBridge bridge;

    public PromotionRequest(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        StartingPromotionCallback callback = new StartingPromotionCallback(this);
        GameSdkHelper.showStartingPromotionPopups(this.bridge.app, callback);
    }
}
