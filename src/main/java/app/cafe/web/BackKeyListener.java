/*
 * Handles the Back key for a cafe web dialog through a fixed chain of fallbacks. The helper's own
 * back handling comes first, then closing a pending URI handler, then the web view's history. Last
 * comes the close action, or a plain dismiss.
 */
package app.cafe.web;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.bridge.Logger2;
import app.bridge.RewardPopupPresenter;

public class BackKeyListener implements DialogInterface.OnKeyListener {

    public final CafeOptions dialog;

    public BackKeyListener(CafeOptions dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        boolean handled = false;
        // Only the key-up of Back acts and returns true, so one press fires once rather than on
        // both down and up; every other key and action returns false and passes on.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

            if (this.dialog.helper.canHandleBack()) {
                this.dialog.helper.handleBack();
            } else {
                Logger2.debug("WebDialog", "Back Key Pressed: " + this.dialog.webView.canGoBack());
                if (this.dialog.helper.pendingUriHandler != null) {
                    this.dialog.helper.dismissUriHandler();
                }
                else if (this.dialog.webView.canGoBack()) {
                    this.dialog.webView.goBack();
                } else {
                    CafeOptions.WebDialogCloseAction closeAction = this.dialog.params.closeAction;
                    if(closeAction != null) {
                        ((RewardPopupPresenter) closeAction).showRewardPopup(this.dialog);
                    }
                    else {
                        this.dialog.dismiss();
                    }
                }
            }
            handled = true;
        }
        return handled;
    }
}
