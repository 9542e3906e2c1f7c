/*
 * Unlocks the shared ContentLock when the dialog is cancelled, so a thread blocked in await
 * resumes with no content stored.
 */
package app.permission;

import android.content.DialogInterface;

import app.util.ContentLock;

public final class CancelListener
        implements DialogInterface.OnCancelListener {

    public final ContentLock waiter;

    public CancelListener(ContentLock waiter) {
        this.waiter = waiter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.waiter.unlock();
    }
}
