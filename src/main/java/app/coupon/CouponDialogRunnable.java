/*
 * Creates and shows a CouponDialog for the given activity. Any exception while building or showing
 * it becomes an error Result (4001) that goes to the callback, so the caller still gets an answer
 * when the dialog never appears.
 */
package app.coupon;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.ResultCallback;

import app.shared.helpers.outline.ErrorResults;

public final class CouponDialogRunnable implements Runnable {
    public final Activity activity;
    public final ResultCallback callback;

    public CouponDialogRunnable(Activity activity, ResultCallback callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        try
        {
            CouponDialog dlg = new CouponDialog(activity, callback);
            dlg.show();
        }
        catch (Exception ex)
        {
            Result r = ErrorResults.fromException(ex, "CouponManager", ex, 4001);
            callback.deliver(r);
        }
    }
}
