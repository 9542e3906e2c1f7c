package app.bridge2;

import app.elneria.SdkUtil;

import com.kakaogames.ppd.UE3JavaApp;

/**
 * Runnable that hands an app.bridge.GoogleLoginTask to SdkUtil.executeAsync, paired with a
 * GoogleLoginCallback that reports the outcome through this task's KakaoBridge.
 */
public class GoogleLoginTask implements Runnable {
  public final KakaoBridge bridge;

  public GoogleLoginTask(KakaoBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public void run() {
    UE3JavaApp app = bridge.app;
    GoogleLoginCallback callback = new GoogleLoginCallback(this);
    SdkUtil.executeAsync(new app.bridge.GoogleLoginTask(app, callback));
  }
}
