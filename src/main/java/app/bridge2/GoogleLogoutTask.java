package app.bridge2;

import app.elneria.SdkUtil;

/**
 * Runnable that hands an app.bridge.GoogleLogoutTask to SdkUtil.executeAsync, with a
 * GoogleLogoutCallback that reports through this task's bridge.
 */
public class GoogleLogoutTask implements Runnable {
  public final KakaoBridge bridge;

  public GoogleLogoutTask(KakaoBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public void run() {
    GoogleLogoutCallback callback = new GoogleLogoutCallback(this);
    SdkUtil.executeAsync(new app.bridge.GoogleLogoutTask(callback));
  }
}
