/*
 * Cancel button handler: delivers result code 9001 to the callback, if there is one, and then
 * dismisses the dialog.
 */
package app.coupon;

import android.view.View;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class CouponCancelClickListener implements View.OnClickListener {
    public final CouponDialog dialog;
    public final ResultCallback callback;

    public CouponCancelClickListener(final CouponDialog dialog, final ResultCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        Result r = Result.fromCode(9001);

        if (this.callback != null)
        {
            this.callback.deliver(r);
        }

        // dismiss does not fire the dialog's OnCancelListener, so the callback gets only one
        // result.
        this.dialog.dismiss();
    }
}
