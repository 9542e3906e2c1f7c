/*
 * Posted by SDK setup through runOnUiThread, it hands a new background task to the async executor;
 * any throwable is logged rather than rethrown.
 */
package app.core;

import android.os.Build;
import android.util.Log;

import app.elneria.SdkUtil;

public final class TaskLauncher implements Runnable {

    public TaskLauncher() {
    }

    @Override
    public void run() {
        try {
            int version = Build.VERSION.SDK_INT;
            SdkUtil.executeAsync( new BackgroundTask( this ) );
        } catch ( Throwable t ) {
            Log.e( "TaskLauncher", "Failed to schedule background task", t );
        }
    }
}
