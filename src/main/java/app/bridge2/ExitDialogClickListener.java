/*
 * Click handler for the network-loss error: it calls killProcess on the task's activity and then
 * clears that activity's input block. The second call has an effect only if killProcess returns.
 */
package app.bridge2;

import android.content.DialogInterface;

import com.kakaogames.ppd.UE3JavaApp;

public class ExitDialogClickListener
  implements DialogInterface.OnClickListener
{
  public final NetLossExitTask task;
  
  public ExitDialogClickListener(NetLossExitTask paramNetLossExitTask)
  {
    this.task = paramNetLossExitTask;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.task.activity.killProcess();
    UE3JavaApp.setInputBlocked(this.task.activity, false);
  }
}
