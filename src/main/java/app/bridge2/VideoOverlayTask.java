/*
 * Builds a video overlay above the activity's content. A new SurfaceView is stored through
 * UE3JavaApp's static setter. When showSkipButton is set, a transparent full-screen button and a
 * skip button wrapped in a RelativeLayout follow it. Each view is added with addContentView in
 * that order, so later views draw above earlier ones. VideoStopTask later finds and removes these
 * views through the same static getters.
 */
package app.bridge2;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.kakaogames.ppd.R;
import com.kakaogames.ppd.UE3JavaApp;

public class VideoOverlayTask
  implements Runnable
{
  public final UE3JavaApp activity;
  public final UE3JavaApp context;
  public final boolean showSkipButton;
  public final String videoName;
  
  /**
   * activity holds the static view fields and receives the views, while context is only used to
   * construct them; both may be the same object.
   */
  public VideoOverlayTask(UE3JavaApp paramUE3JavaApp, UE3JavaApp paramMainActivity, String paramString, boolean paramBoolean)
  {
    this.activity = paramUE3JavaApp;
    this.context = paramMainActivity;
    this.videoName = paramString;
    this.showSkipButton = paramBoolean;
  }
  
  public void run()
  {
    UE3JavaApp.setVideoSurface(this.activity, new SurfaceView(this.context));
    // Media-overlay Z order places this surface above ordinary SurfaceViews in the window but
    // still beneath the window's own views, so the buttons can show over the video.
    UE3JavaApp.getVideoSurface(this.activity).setZOrderMediaOverlay(true);
    SurfaceHolder localSurfaceHolder = UE3JavaApp.getVideoSurface(this.activity).getHolder();
    // Newer Android versions set the type themselves and ignore this call.
    localSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    // The callback is registered before the surface is attached, so it sees the first
    // surfaceCreated event.
    localSurfaceHolder.addCallback(new VideoSurfaceCallback(this));
    this.activity.addContentView(UE3JavaApp.getVideoSurface(this.activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    String str = "Video triggered: " + this.videoName;
    if (this.showSkipButton)
    {
      // A transparent button that covers the whole screen over the video; the skip button is added
      // after it and so sits on top where the two overlap.
      UE3JavaApp.setButtonRight(this.activity, new Button(this.context));
      UE3JavaApp.getButtonRight(this.activity).setBackgroundColor(Color.TRANSPARENT);
      UE3JavaApp.getButtonRight(this.activity).setOnClickListener(new ToggleVisibilityClickListener(this));
      this.activity.addContentView(UE3JavaApp.getButtonRight(this.activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      UE3JavaApp.setButtonLeft(this.activity, new Button(this.context));
      UE3JavaApp.getButtonLeft(this.activity).setBackgroundResource(R.drawable.movie_skip_btn);
      UE3JavaApp.getButtonLeft(this.activity).setText(R.string.MovieSkip);
      // Scaled pixels, so the size follows the user's font scale.
      UE3JavaApp.getButtonLeft(this.activity).setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0F);
      // These padding values and the margins below are raw pixels, so they look smaller on denser
      // screens.
      UE3JavaApp.getButtonLeft(this.activity).setPadding(0, 0, 40, 10);
      UE3JavaApp.getButtonLeft(this.activity).setTextColor(Color.WHITE);
      // The skip button starts hidden but keeps its place.
      UE3JavaApp.getButtonLeft(this.activity).setVisibility(View.INVISIBLE);
      UE3JavaApp.getButtonLeft(this.activity).setOnClickListener(new ButtonClickListener(this));
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The button is pinned to the parent's right and bottom edges.
      localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      localLayoutParams.setMargins(0, 0, 50, 50);
      UE3JavaApp.getButtonLeft(this.activity).setLayoutParams(localLayoutParams);
      RelativeLayout localRelativeLayout = new RelativeLayout(this.context);
      localRelativeLayout.addView(UE3JavaApp.getButtonLeft(this.activity));
      this.activity.addContentView(localRelativeLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    UE3JavaApp.setVideoUrl(this.activity, UE3JavaApp.getVideoUrl(this.activity));
  }
}
