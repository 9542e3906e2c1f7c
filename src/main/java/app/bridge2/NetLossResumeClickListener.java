/*
 * Click handler for the network-loss warning. It dismisses the dialog, clears the input block on
 * the task's activity and then restarts the engine tick, so play continues where it paused.
 */
package app.bridge2;

import android.content.DialogInterface;

import com.kakaogames.ppd.UE3JavaApp;

public class NetLossResumeClickListener
  implements DialogInterface.OnClickListener
{
  public final NetLossWarnTask task;
  
  public NetLossResumeClickListener(NetLossWarnTask paramNetLossWarnTask)
  {
    this.task = paramNetLossWarnTask;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    UE3JavaApp.setInputBlocked(this.task.activity, false);
    this.task.activity.NativeCallback_ResumeEngineTick();
  }
}
