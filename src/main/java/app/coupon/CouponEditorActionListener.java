/*
 * Handles the keyboard action on the coupon field. Only IME_ACTION_DONE is acted on. Non-empty
 * text is submitted through GameSdkHelper.useCoupon with the dialog and callback. Empty text shows
 * the empty-code message and keeps the dialog open; the submit button behaves the same way.
 */
package app.coupon;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.bridge.GameSdkHelper;
import app.bridge.ResultCallback;
import app.bridge.StringIds;
import app.elneria.SdkUtil;

public class CouponEditorActionListener implements TextView.OnEditorActionListener {
    public final CouponDialog dialog;
    public final EditText input;
    public final Activity activity;
    public final ResultCallback callback;

    public CouponEditorActionListener(final CouponDialog dialog, final EditText input, final Activity activity, final ResultCallback callback) {
        this.dialog = dialog;
        this.input = input;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            // Returning false leaves other editor actions to their default handling.
            return false;
        }
        String code = input.getText().toString();
        // The text is not trimmed, so a code made only of spaces is still submitted.
        if (!TextUtils.isEmpty(code)) {
            GameSdkHelper.useCoupon(activity, code, dialog, callback);
        } else {
            String msg = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_coupon_error_empty);
            SdkUtil.showMessageDialog(activity, msg);
        }
        // Returning true marks Done as handled, both on submit and on the empty-code message.
        return true;
    }
}
