/*
 * Posts runnables to the main looper, each wrapped in SafeRunnable so a throwing task is logged
 * instead of crashing the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MainThreadPoster.handler.post(new SafeRunnable(runnable));
    }
}
