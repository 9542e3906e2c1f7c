package app.promotion.popup;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.ResultCallback;

/**
 * Puts the activity's own orientation back once the starting popups are done, then passes the
 * result on.
 */
public final class OrientationRestoreCallback implements ResultCallback<String> {
    public final Activity activity;
    public final int orientation;
    public final ResultCallback<String> callback;

    public OrientationRestoreCallback(Activity activity, int orientation, ResultCallback<String> callback) {
        this.activity = activity;
        this.orientation = orientation;
        this.callback = callback;
    }

    @Override
    public void deliver(Result<String> result) {
        activity.setRequestedOrientation(orientation);
        callback.deliver(result);
    }
}
