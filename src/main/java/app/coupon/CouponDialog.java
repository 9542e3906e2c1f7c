/*
 * Builds a full-screen, untitled, transparent coupon-entry dialog from an inflated layout and
 * wires its input, submit and cancel views. The keyboard Done action and the submit button both
 * call GameSdkHelper.useCoupon with this dialog and the callback. The cancel button and back-key
 * cancellation report code 9001. Taps outside the dialog are ignored.
 */
package app.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import app.bridge.ResultCallback;
import app.bridge.LayoutRes;
import app.bridge.SdkIdResources;
import app.elneria.SdkUtil;

public class CouponDialog extends Dialog {

    public CouponDialog(final Activity activity, ResultCallback<Void> callback) {
        super(activity);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Opens with the soft keyboard visible so the code can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

        // With outside touches ignored, only the cancel button or the back key can close the
        // dialog without submitting.
        setCanceledOnTouchOutside(false);

        final View view;
        view = SdkUtil.inflateLayout(activity, LayoutRes.zinny_sdk_coupon_popup);

        setContentView(view);

        // The view found under this id is cast to EditText; both listeners read the code from it.
        final EditText input = (EditText)view.findViewById(SdkIdResources.zinny_sdk_coupon_input_text);
        final View submit = view.findViewById(SdkIdResources.zinny_sdk_coupon_input_submit);
        final View cancel = view.findViewById(SdkIdResources.zinny_sdk_coupon_input_cancel);

        input.setOnEditorActionListener(new CouponEditorActionListener(this, input, activity, callback));

        setOnCancelListener(new CouponCancelListener(this, callback));

        submit.setOnClickListener(new CouponSubmitClickListener(this, input, activity, callback));

        cancel.setOnClickListener(new CouponCancelClickListener(this, callback));
    }

}
