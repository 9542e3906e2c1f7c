package app.core;

import android.os.Build;

import app.elneria.SdkUtil;

public final class TaskLauncher implements Runnable {

    public TaskLauncher() {
    }

    @Override
    public void run() {
        try {
            int version = Build.VERSION.SDK_INT;
            SdkUtil.executeAsync( new BackgroundTask( this ) );
        } catch ( Throwable ignored ) {
        }
    }
}
