/*
 * Drives the game's render surface through the SurfaceHolder lifecycle. On creation it marks the
 * app active, makes sure EGL is set up, and creates the EGL surface. It then records the view
 * size, sets a fixed buffer scaled to 720 pixels wide, and posts StartGameRunnable or
 * ShowOpenGlErrorRunnable to the main handler. Changes report the scaled size to native code, and
 * destruction raises an interruption and tears down EGL unless the app is editing.
 */
package app.bridge2;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.SurfaceHolder;

import b.b.a.m;

import com.kakaogames.ppd.UE3JavaApp;

public class SurfaceCallback implements SurfaceHolder.Callback {
    public final UE3JavaApp app;
    public final m surfaceOwner;

    public SurfaceCallback(UE3JavaApp app, m surfaceOwner) {
        this.app = app;
        this.surfaceOwner = surfaceOwner;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        app.logDebug("surfaceChanged called : " + width + " , " + height);
        // The stored getSurfaceWidth and getStopCount values times surfaceScale are reported, not
        // the width and height passed in: 1440 and 2560 at scale 0.5 report 720 and 1280.
        app.NativeCallback_PostInitUpdate((int) (UE3JavaApp.getSurfaceWidth(app) * app.surfaceScale), (int) (UE3JavaApp.getStopCount(app) * app.surfaceScale));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        app.logDebug("surfaceCreated called");
        UE3JavaApp.setAppActive(app, true);
        holder.setType(2);
        boolean eglSuccess;
        // Native EGL init runs only when no context is stored yet; otherwise setup counts as
        // succeeded.
        if (UE3JavaApp.getEglContext(app) == null) {
            eglSuccess = app.NativeCallback_InitEGLCallback();
        } else {
            eglSuccess = true;
        }

        // The hack applies only on listed models running below API 14.
        int SDKVersion = Integer.parseInt(Build.VERSION.SDK);
        if (UE3JavaApp.getRenderingHackModels(app).contains(Build.MODEL) && SDKVersion < 14) {
            String renderingHackMessage = "[=] Rendering Hack mode enabled. SDKVersion" + SDKVersion;
            app.NativeCallback_SetRenderingHackMode(true);
        }
        // The EGL surface is made only when not editing and EGL init succeeded, and its result
        // then picks the runnable posted below.
        if (!UE3JavaApp.isEditing(app) && eglSuccess) {
            eglSuccess = app.createEGLSurface(holder);
        }
        // While input is blocked, the interruption is cleared with code 5 and native code is told;
        // a false reply from native code ends the process.
        if (UE3JavaApp.isInputBlocked(app)) {
            app.setInterruption(false, 5);
            if (!app.NativeCallback_InterruptionChanged(false)) {
                app.killProcess();
            }
        }
        // This is checked again after the block above; while input stays blocked, the surface is
        // not sized and neither runnable is posted.
        if (!UE3JavaApp.isInputBlocked(app)) {
            UE3JavaApp.setSurfaceInitialized(app, true);
            app.viewWidth = UE3JavaApp.getGlSurface(app).getWidth();
            app.viewHeight = UE3JavaApp.getGlSurface(app).getHeight();
            UE3JavaApp.setViewWidth(app, app.viewWidth);
            UE3JavaApp.setViewHeight(app, app.viewHeight);
            UE3JavaApp.setFixedSizeScale(app, UE3JavaApp.getSurfaceWidth(app));
            UE3JavaApp.setTouchScale(app, UE3JavaApp.getStopCount(app));
            UE3JavaApp.setFixedSizeScale(app, ((float) UE3JavaApp.getSurfaceWidth(app)) / UE3JavaApp.getStopCount(app));
            String surfaceSizeMessage = "surfaceWidth = " + UE3JavaApp.getSurfaceWidth(app) + " surfaceHeight = " + UE3JavaApp.getStopCount(app) + " GScreenRatio = " + UE3JavaApp.getScaleValue(app);
            if (Build.VERSION.SDK_INT >= 28) {
                // Cutout insets are read only on API 28 and later, and a display without a cutout
                // gives null.
                DisplayCutout displayCutout = UE3JavaApp.getGlSurface(app).getRootWindowInsets().getDisplayCutout();
                if (displayCutout != null) {
                    String cutoutMessage = "cutoutTop = " + ((float) displayCutout.getSafeInsetTop()) + " cutoutBottom = " + ((float) displayCutout.getSafeInsetBottom());
                }
            }
            // Render at a fixed width of 720 pixels and scale the height by the same factor.
            app.fixedScale = 720.0f / ((float) UE3JavaApp.getSurfaceWidth(app));
            // surfaceScale and touch scale take the same factor: a 1080-wide surface gives
            // 720/1080 ≈ 0.667, so 1080 by 1920 becomes a 720 by 1280 buffer.
            UE3JavaApp.setTouchScale(app, app.surfaceScale = app.fixedScale);
            // Casting to int drops any fraction, so a scaled size such as 1279.9 becomes 1279.
            holder.setFixedSize((int) (((float) UE3JavaApp.getSurfaceWidth(app)) * app.surfaceScale), (int) (((float) UE3JavaApp.getStopCount(app)) * app.surfaceScale));
            if (eglSuccess) {
                // Both runnables go through the main handler, so startup or the error prompt runs
                // after this callback returns.
                app.mainHandler.post(new StartGameRunnable(this));
            } else {
                app.mainHandler.post(new ShowOpenGlErrorRunnable(this));
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        app.logDebug("surfaceDestroyed called");
        // While editing, the EGL surface is kept and no interruption is raised; otherwise
        // interruption code 6 is set before EGL is destroyed.
        if (!UE3JavaApp.isEditing(app)) {
            app.setInterruption(true, 6);
            app.destroyEGL();
        }
    }
}
