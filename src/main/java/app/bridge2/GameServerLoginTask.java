/*
 * When run, calls GameUtils.showUpdateRecommendedPopup on the module's app with a null second
 * argument and the stored callback. It makes no login call itself.
 */
package app.bridge2;

import app.bridge.ResultCallback;
import app.game.util.GameUtils;

public class GameServerLoginTask
  implements Runnable
{
  public final ResultCallback callback;
  public final GameBridgeApi module;
  
  public GameServerLoginTask(GameBridgeApi paramGameBridgeApi, ResultCallback paramResultCallback)
  {
    this.module = paramGameBridgeApi;
    this.callback = paramResultCallback;
  }
  
  public void run()
  {
    GameUtils.showUpdateRecommendedPopup(this.module.app, null, this.callback);
  }
}
