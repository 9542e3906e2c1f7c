/*
 * Closes the cafe web dialog from its top-bar close button unless a close action is set. That
 * action, cast to RewardPopupPresenter, then shows a reward popup instead.
 */
package app.cafe.web;

import android.view.View;

import app.bridge.RewardPopupPresenter;

public class TopBarCloseListener implements View.OnClickListener {

    public final CafeWebDialog dialog;

    public TopBarCloseListener(CafeWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CafeOptions.WebDialogCloseAction closeAction = dialog.params.closeAction;
        if(closeAction != null) {
            ((RewardPopupPresenter) closeAction).showRewardPopup(dialog);
        }
        else {
            dialog.dismiss();
        }
    }
}
