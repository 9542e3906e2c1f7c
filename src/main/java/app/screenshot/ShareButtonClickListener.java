/*
 * Starts a share from the dialog's share button. It runs SharingAction when the dialog is already
 * sharing, and otherwise starts the share on the dialog. The busy flag set here stays on until
 * FacebookShareTask clears it when a result arrives.
 */
package app.screenshot;

import android.view.View;

import app.bridge.action.SharingAction;

public class ShareButtonClickListener implements View.OnClickListener {
    public final ImageSaver dialog;
    public ShareButtonClickListener(ImageSaver dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks while a share is in progress
        if (!ImageSaver.isBusy(dialog)) {
            ImageSaver.setBusy(dialog, true);
            if (ImageSaver.isSharing(dialog)) {
                SharingAction.perform();
            } else {
                ImageSaver.startShare(dialog);
            }
        }
    }
}
