/*
 * Tears down the video overlay. It stops and releases the player and clears its field, then
 * detaches the surface and both buttons from their parents and clears the surface field. With both
 * fields null, a further run does nothing.
 */
package app.bridge2;

import android.view.ViewGroup;

import com.kakaogames.ppd.UE3JavaApp;

public class VideoStopTask
  implements Runnable
{
  public final UE3JavaApp activity;
  
  public VideoStopTask(UE3JavaApp paramUE3JavaApp)
  {
    this.activity = paramUE3JavaApp;
  }
  
  public void run()
  {
    if (UE3JavaApp.getVideoPlayer(this.activity) != null)
    {
      UE3JavaApp.getVideoPlayer(this.activity).stop();
      UE3JavaApp.getVideoPlayer(this.activity).release();
      // Clearing the field after release keeps a later run from touching the released player.
      UE3JavaApp.setVideoPlayer(this.activity, null);
    }
    if (UE3JavaApp.getVideoSurface(this.activity) != null)
    {
      try
      {
        ViewGroup localViewGroup = (ViewGroup)UE3JavaApp.getVideoSurface(this.activity).getParent();
        if (localViewGroup != null) {
          localViewGroup.removeView(UE3JavaApp.getVideoSurface(this.activity));
        }
        // If a button getter returns null, the NullPointerException ends the removals early, but
        // the surface is already detached and its field is still cleared below.
        localViewGroup = (ViewGroup)UE3JavaApp.getButtonRight(this.activity).getParent();
        if (localViewGroup != null) {
          localViewGroup.removeView(UE3JavaApp.getButtonRight(this.activity));
        }
        localViewGroup = (ViewGroup)UE3JavaApp.getButtonLeft(this.activity).getParent();
        if (localViewGroup != null) {
          localViewGroup.removeView(UE3JavaApp.getButtonLeft(this.activity));
        }
      }
      catch (NullPointerException localNullPointerException) {}
      UE3JavaApp.setVideoSurface(this.activity, null);
    }
  }
}
