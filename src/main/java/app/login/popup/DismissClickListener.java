/*
 * Resolves the ContentLock with Result.success() on any button click, storing before unlocking so
 * the waiter reads the success, and then dismisses the dialog.
 */
package app.login.popup;

import android.content.DialogInterface;

import app.bridge.Result;
import app.util.ContentLock;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final ContentLock future;

    public DismissClickListener(final ContentLock future) {
        this.future = future;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Result<Void> r = Result.success();
        this.future.setContent(r);
        this.future.unlock();
        dialog.dismiss();
    }
}
