/*
 * Starts an SDK login for the IdpType chosen in GameBridgeApi.loginWithType, on whatever thread
 * runs it; that method posts it to the app's mainHandler. Success or failure is reported through
 * the caller's callback.
 */
package app.bridge2;

import app.bridge.GameSdkHelper;
import app.bridge.PlayerProfile;
import app.bridge.ResultCallback;

public class LoginWithTypeTask
  implements Runnable
{
  public final PlayerProfile.IdpType idpType;
  public final GameBridgeApi module;
  public final ResultCallback callback;
  
  public LoginWithTypeTask(GameBridgeApi paramGameBridgeApi, PlayerProfile.IdpType paramIdpType, ResultCallback paramResultCallback)
  {
    this.module = paramGameBridgeApi;
    this.idpType = paramIdpType;
    this.callback = paramResultCallback;
  }
  
  public void run()
  {
    GameSdkHelper.login(this.module.app, this.idpType, this.callback);
  }
}
