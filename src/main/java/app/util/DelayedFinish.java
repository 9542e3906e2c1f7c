/*
 * Runnable that, when run, schedules an ActivityFinisher to finish the activity and kill the
 * process after delaySeconds seconds.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;

import app.bridge.Logger2;

public final class DelayedFinish implements Runnable {

    public final Activity activity;

    public final long delaySeconds;

    public DelayedFinish(Activity activity, long delaySeconds) {
        this.activity = activity;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void run() {
        try {
            Handler handler = new Handler();
            // Handler binds to the calling thread's Looper and throws on a thread without one;
            // such an error is logged and nothing is scheduled. Example: a delay of 3 posts after
            // 3000 ms.
            handler.postDelayed(new ActivityFinisher(this), this.delaySeconds * 1000L);
        } catch (Exception e) {
            Logger2.error("AppUtil", e.toString(), e);
        }
    }
}
