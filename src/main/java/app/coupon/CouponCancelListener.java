/*
 * Back-key cancellation of the coupon dialog delivers result code 9001 to the callback, if one is
 * set.
 */
package app.coupon;

import android.content.DialogInterface;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class CouponCancelListener implements DialogInterface.OnCancelListener {
    public final ResultCallback callback;

    public CouponCancelListener(CouponDialog dialog, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.callback != null) {
            Result r = Result.fromCode(9001);
            this.callback.deliver(r);
        }
    }
}
