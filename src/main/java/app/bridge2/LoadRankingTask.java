/*
 * When run, hands friendType, offset and limit, in that order, together with the callback to an
 * InvitableFriendsTask started through SdkUtil.executeAsync, so run returns before the request
 * finishes.
 */
package app.bridge2;

import app.bridge.InvitableFriendsTask;
import app.bridge.ResultCallback;
import app.elneria.SdkUtil;

public class LoadRankingTask
  implements Runnable
{
  public final ResultCallback callback;
  public final int friendType;
  public final int limit;
  public final int offset;
  
  /**
   * The module argument is not stored; only the three ints and the callback are kept.
   */
  public LoadRankingTask(GameBridgeApi paramGameBridgeApi, int paramInt1, int paramInt2, int paramInt3, ResultCallback paramResultCallback)
  {
    this.friendType = paramInt1;
    this.offset = paramInt2;
    this.limit = paramInt3;
    this.callback = paramResultCallback;
  }
  
  public void run()
  {
    int i = this.friendType;
    int j = this.offset;
    int k = this.limit;
    ResultCallback localResultCallback = this.callback;
    SdkUtil.executeAsync(new InvitableFriendsTask(i, j, k, localResultCallback));
  }
}
