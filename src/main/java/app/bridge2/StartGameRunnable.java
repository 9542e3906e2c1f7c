/*
 * Posted by SurfaceCallback when EGL setup succeeds; when run, it calls the app's postStartup.
 */
package app.bridge2;

public class StartGameRunnable implements Runnable {
    public final SurfaceCallback surfaceCallback;

    public StartGameRunnable(SurfaceCallback surfaceCallback) {
        this.surfaceCallback = surfaceCallback;
    }

    @Override
    public void run() {
        surfaceCallback.app.postStartup();
    }
}
