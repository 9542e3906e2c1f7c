/*
 * Resolves the ContentLock with Result.success() on any click, storing the content before
 * unlocking. Unlike DismissClickListener, it does not call dismiss.
 */
package app.login.popup;

import android.content.DialogInterface;

import app.bridge.Result;
import app.util.ContentLock;

public final class OkClickListener implements DialogInterface.OnClickListener {
    public final ContentLock future;

    public OkClickListener(final ContentLock future) {
        this.future = future;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Result<Void> r = Result.success();
        this.future.setContent(r);
        this.future.unlock();
    }
}
