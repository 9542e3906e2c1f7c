/*
 * Sets PingPongView.showProgress from the given value when the app has a view. It triggers no
 * redraw itself, so the change appears on the next onDraw.
 */
package app.bridge2;

import com.kakaogames.ppd.UE3JavaApp;

public class ProgressVisibilitySetter implements Runnable {
  public final UE3JavaApp app;
  public final Boolean value;

  public ProgressVisibilitySetter(UE3JavaApp app, Boolean value) {
    this.app = app;
    this.value = value;
  }

  @Override
  public void run() {
    PingPongView view = app.pingPongView;
    if (view != null) {
      view.showProgress = value;
    }
  }
}
