/*
 * Builds the same prompt as NetLossExitTask, but with the NetLossWarn text and
 * NetLossResumeClickListener. Its click therefore dismisses the prompt and resumes the engine
 * instead of ending the process.
 */
package app.bridge2;

import com.kakaogames.ppd.R;
import com.kakaogames.ppd.UE3JavaApp;

public class NetLossWarnTask
  implements Runnable
{
  public final UE3JavaApp activity;
  
  public NetLossWarnTask(UE3JavaApp paramUE3JavaApp)
  {
    this.activity = paramUE3JavaApp;
  }
  
  public void run()
  {
    b.b.a.l.a_2 localDialogBuilder = new b.b.a.l.a_2(this.activity);
    localDialogBuilder.a.h = this.activity.getString(R.string.NetLossWarn);
    localDialogBuilder.a(R.string.NetLossWarnBtn, new NetLossResumeClickListener(this));
    localDialogBuilder.a.r = false;
    localDialogBuilder.b();
  }
}
