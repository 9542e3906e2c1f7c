/*
 * Submit button handler: a non-empty code is sent through GameSdkHelper.useCoupon; empty input
 * shows the empty-code message, and the dialog stays open for another try.
 */
package app.coupon;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.bridge.GameSdkHelper;
import app.bridge.ResultCallback;
import app.bridge.StringIds;
import app.elneria.SdkUtil;

public class CouponSubmitClickListener implements View.OnClickListener {
    public final CouponDialog dialog;
    public final EditText input;
    public final Activity activity;
    public final ResultCallback callback;

    public CouponSubmitClickListener(final CouponDialog dialog, EditText input, Activity activity, ResultCallback callback) {

        this.dialog = dialog;
        this.input = input;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        String code = input.getText().toString();
        // Only an empty string is rejected; whitespace is not trimmed, so a code of spaces goes to
        // the server.
        if (!TextUtils.isEmpty(code)) {
            GameSdkHelper.useCoupon(activity, code, dialog, callback);
        } else {
            String msg = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_coupon_error_empty);
            SdkUtil.showMessageDialog(activity, msg);
        }
    }
}
