/*
 * When run, opens the cafe view through GameSdkHelper on the bridge's app, passing a callback that
 * reaches the bridge through this task.
 */
package app.bridge2;

import app.bridge.GameSdkHelper;

public class DaumCafeTask
  implements Runnable
{
  public final KakaoBridge bridge;
  
  public DaumCafeTask(KakaoBridge paramKakaoBridge)
  {
    this.bridge = paramKakaoBridge;
  }
  
  public void run()
  {
    GameSdkHelper.showDaumCafeView(this.bridge.app, new DaumCafeViewCallback(this));
  }
}
