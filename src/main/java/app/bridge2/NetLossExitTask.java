/*
 * Prepares the network-loss error prompt. It passes ExitDialogClickListener, which ends the
 * process, to a() together with the NetLossWarnBtn label; NetLossWarnTask follows the same steps
 * but resumes the engine instead.
 */
package app.bridge2;

import com.kakaogames.ppd.R;
import com.kakaogames.ppd.UE3JavaApp;

public class NetLossExitTask
  implements Runnable
{
  public final UE3JavaApp activity;
  
  public NetLossExitTask(UE3JavaApp paramUE3JavaApp)
  {
    this.activity = paramUE3JavaApp;
  }
  
  public void run()
  {
    b.b.a.l.a_2 localDialogBuilder = new b.b.a.l.a_2(this.activity);
    localDialogBuilder.a.h = this.activity.getString(R.string.NetLossErr);
    localDialogBuilder.a(R.string.NetLossWarnBtn, new ExitDialogClickListener(this));
    localDialogBuilder.a.r = false;
    localDialogBuilder.b();
  }
}
