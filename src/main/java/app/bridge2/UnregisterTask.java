/*
 * When run, unregisters the account through SessionManager on the module's app, and the stored
 * callback receives the outcome. module.app must already be set.
 */
package app.bridge2;

import app.bridge.ResultCallback;
import app.bridge.SessionManager;

public class UnregisterTask
  implements Runnable
{
  public final ResultCallback callback;
  public final GameBridgeApi module;
  
  public UnregisterTask(GameBridgeApi paramGameBridgeApi, ResultCallback paramResultCallback)
  {
    this.module = paramGameBridgeApi;
    this.callback = paramResultCallback;
  }
  
  public void run()
  {
    SessionManager.unregister(this.module.app, this.callback);
  }
}
