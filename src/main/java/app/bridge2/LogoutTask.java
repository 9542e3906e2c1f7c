/*
 * When run, logs out through SessionManager on the module's app and leaves the outcome to the
 * stored callback. module.app must be set by then.
 */
package app.bridge2;

import app.bridge.ResultCallback;
import app.bridge.SessionManager;

public class LogoutTask
  implements Runnable
{
  public final ResultCallback callback;
  public final GameBridgeApi module;
  
  public LogoutTask(GameBridgeApi paramGameBridgeApi, ResultCallback paramResultCallback)
  {
    this.module = paramGameBridgeApi;
    this.callback = paramResultCallback;
  }
  
  public void run()
  {
    SessionManager.logout(this.module.app, this.callback);
  }
}
