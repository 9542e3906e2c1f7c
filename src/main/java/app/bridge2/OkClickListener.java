/*
 * Handles the OK button of the OpenGL failure prompt by finishing the app held by the runnable's
 * SurfaceCallback, whatever button index is passed.
 */
package app.bridge2;

import android.content.DialogInterface;

public class OkClickListener implements DialogInterface.OnClickListener {

    public final ShowOpenGlErrorRunnable runnable;

    public OkClickListener(ShowOpenGlErrorRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        runnable.surfaceCallback.app.finish();
    }
}
