/*
 * Fixes the GL surface's buffer size, then re-parents the surface as the activity's content view.
 * The width comes from getSurfaceWidth and the height from getStopCount, each multiplied by
 * surfaceScale. On two named device models the re-parenting step is skipped and only logged.
 */
package app.bridge2;

import android.os.Build;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import app.util.ErrorResults;

import com.kakaogames.ppd.UE3JavaApp;

import java.util.Objects;

public class SurfaceSizeFixer implements Runnable {
  public final UE3JavaApp app;

  public SurfaceSizeFixer(UE3JavaApp app) {
    this.app = app;
  }

  @Override
  public void run() {
    SurfaceHolder holder = UE3JavaApp.getGlSurface(app).getHolder();
    ErrorResults.newBuilder("PrimaryGPUView width = ").append(UE3JavaApp.getGlSurface(app).getWidth()).append(" height = ").append(UE3JavaApp.getGlSurface(app).getHeight()).toString();
    String surfaceSize = "surfaceWidth = " + UE3JavaApp.getSurfaceWidth(app) + " surfaceHeight = " + UE3JavaApp.getStopCount(app);
    String finalScale = "FinalScale = " + app.surfaceScale + " " + UE3JavaApp.getSurfaceWidth(app) * app.surfaceScale + " x " + UE3JavaApp.getStopCount(app) * app.surfaceScale;
    // Both products are truncated to int. For example, a width of 1080 and a scale of 0.5 give a
    // 540-pixel buffer width.
    holder.setFixedSize((int) (UE3JavaApp.getSurfaceWidth(app) * app.surfaceScale), (int) (UE3JavaApp.getStopCount(app) * app.surfaceScale));
    String modelName = Build.MODEL;
    // Objects.equals accepts a null Build.MODEL. The surface must be removed from its current
    // parent before setContentView can attach it again.
    if (!Objects.equals(modelName, "Redmi Note 7") && !Objects.equals(modelName, "Redmi Note 5")) {
      ((ViewGroup) UE3JavaApp.getGlSurface(app).getParent()).removeView(UE3JavaApp.getGlSurface(app));
      app.setContentView(UE3JavaApp.getGlSurface(app));
    } else {
      ErrorResults.logError("Hack. pass below logic. cause hang. Model Name", modelName);
    }
  }
}
