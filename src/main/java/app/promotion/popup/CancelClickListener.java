/*
 * Closes the ending popup on a cancel click; unlike OK, the activity and process keep running.
 */
package app.promotion.popup;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final EndingPopupDialog dialog;

    public CancelClickListener(EndingPopupDialog endingPopupDialog) {
        this.dialog = endingPopupDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
