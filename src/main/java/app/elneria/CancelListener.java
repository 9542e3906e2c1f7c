package app.elneria;

import android.content.DialogInterface;

import app.bridge.Result;
import app.util.ContentLock;

/**
 * This class is a listener for the AlertDialog when the user cancels it in AppUpdateChecker.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final ContentLock completer;

    public CancelListener(ContentLock completer) {
        super();
        this.completer = completer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog counts as success, the same as a non-terminating choice.
        Result<?> result = Result.success();
        completer.setContent(result);
        completer.unlock();
    }
}
