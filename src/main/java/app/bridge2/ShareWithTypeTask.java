/*
 * When run, hands the module's app, the chosen ShareChannel and the callback to GameSdkHelper.
 * GameBridgeApi.shareWithType fixes the channel beforehand, and unknown type strings fall back
 * there to the all-types channel.
 */
package app.bridge2;

import app.bridge.GameSdkHelper;
import app.bridge.ResultCallback;
import app.bridge.ShareChannel;

public class ShareWithTypeTask
  implements Runnable
{
  public final ShareChannel channel;
  public final ResultCallback callback;
  public final GameBridgeApi module;
  
  public ShareWithTypeTask(GameBridgeApi paramGameBridgeApi, ShareChannel paramShareChannel, ResultCallback paramResultCallback)
  {
    this.module = paramGameBridgeApi;
    this.channel = paramShareChannel;
    this.callback = paramResultCallback;
  }
  
  public void run()
  {
    GameSdkHelper.connectKakao(this.module.app, this.channel, this.callback);
  }
}
