/*
 * Closes the dialog on a click, unless a close action is configured. In that case the action, cast
 * to RewardPopupPresenter, shows its reward popup for the dialog instead of dismissing it.
 */
package app.cafe.web;

import android.view.View;

import app.bridge.RewardPopupPresenter;

public class CloseButtonListener implements View.OnClickListener {

    public final CafeOptions dialog;

    public CloseButtonListener(CafeOptions dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CafeOptions.WebDialogCloseAction closeAction = this.dialog.params.closeAction;
        if(closeAction != null) {
            ((RewardPopupPresenter) closeAction).showRewardPopup(this.dialog);
        }
        else {
            this.dialog.dismiss();
        }
    }
}
