/*
 * When run, copies four strings into slots 0 to 3 of the activity's PingPongView messages array,
 * in constructor order.
 */
package app.bridge2;

import com.kakaogames.ppd.UE3JavaApp;

public class SetStringArrayTask
  implements Runnable
{
  public final UE3JavaApp activity;
  public final String first;
  public final String fourth;
  public final String second;
  public final String third;
  
  public SetStringArrayTask(UE3JavaApp paramUE3JavaApp, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    this.activity = paramUE3JavaApp;
    this.first = paramString1;
    this.second = paramString2;
    this.third = paramString3;
    this.fourth = paramString4;
  }
  
  public void run()
  {
    PingPongView localPingPongView = this.activity.pingPongView;
    // With no PingPongView yet, the strings are dropped rather than kept for later.
    if (localPingPongView != null)
    {
      // The array is written in place and must hold at least four entries, or the writes throw
      // ArrayIndexOutOfBoundsException.
      String[] messages = localPingPongView.messages;
      messages[0] = this.first;
      messages[1] = this.second;
      messages[2] = this.third;
      messages[3] = this.fourth;
    }
  }
}
