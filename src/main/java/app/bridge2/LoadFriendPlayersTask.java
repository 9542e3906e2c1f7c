package app.bridge2;

import app.bridge.Logger2;
import app.bridge.ResultCallback;
import app.elneria.SdkUtil;

public class LoadFriendPlayersTask
  implements Runnable
{
  public final ResultCallback callback;
  
  public LoadFriendPlayersTask(GameBridgeApi paramGameBridgeApi, ResultCallback paramResultCallback)
  {
    this.callback = paramResultCallback;
  }
  
  /**
   * The module argument is not kept; the request runs asynchronously through SdkUtil, with the
   * callback passed to app.bridge.LoadFriendPlayersTask.
   */
  public void run()
  {
    ResultCallback localResultCallback = this.callback;
    Logger2.info("KGPlayer", "[loadFriendPlayers]");
    SdkUtil.executeAsync(new app.bridge.LoadFriendPlayersTask(localResultCallback));
  }
}
