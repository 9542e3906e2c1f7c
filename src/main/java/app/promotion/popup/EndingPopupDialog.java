/*
 * Builds the ending promotion popup from a layout and wires its buttons: OK closes the popup and
 * ends the app, cancel only closes it. When a promotion with a horizontal image URL is given, the
 * image loads behind a rotating spinner and becomes clickable once loaded. Clicking it runs
 * ApplyPromotionTask, which may store a result URL here. DismissListener reads that URL back
 * through the static getters when the dialog closes. The static helpers exist so the listener and
 * task classes can reach the dialog's fields.
 */
package app.promotion.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.bridge.AnimRes;
import app.bridge.LayoutRes;
import app.bridge.Logger2;
import app.bridge.SdkIdResources;
import app.elneria.SdkUtil;
import app.permission.LoadingHelper;

public class EndingPopupDialog extends Dialog {

    public final Activity activity;
    public final PromotionData promotion;
    public String resultUrl = null;

    public EndingPopupDialog(Activity activity, PromotionData promotion) {
        super(activity);
        ImageLoadListener imageLoadListener;

        this.activity = activity;
        this.promotion = promotion;
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        // Touches outside the popup do not close it.
        setCanceledOnTouchOutside(false);
        View root = SdkUtil.inflateLayout(activity, LayoutRes.zinny_sdk_promotion_ending_popup);
        setContentView(root);
        View content = root.findViewById(SdkIdResources.zinny_sdk_promotion_ending_popup_content);
        ImageView image =
                (ImageView)
                        root.findViewById(SdkIdResources.zinny_sdk_promotion_ending_popup_image);
        View okButton = root.findViewById(SdkIdResources.zinny_sdk_promotion_ending_popup_ok);
        View cancelButton =
                root.findViewById(SdkIdResources.zinny_sdk_promotion_ending_popup_cancel);
        okButton.setOnClickListener(new OkClickListener(this, activity));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        // With no promotion the content area is hidden and no show listener is set.
        if (promotion != null) {
            ImageView progress =
                    (ImageView)
                            root.findViewById(
                                    SdkIdResources.zinny_sdk_promotion_ending_popup_progress);
            Animation animation;
            animation = AnimationUtils.loadAnimation(activity, AnimRes.zinny_sdk_rotate);
            // The image gets its click handler only in ImageLoadListener.onLoadingComplete, so a
            // promotion cannot be applied through an image that never loaded.
            imageLoadListener = new ImageLoadListener(this, image, progress);
            // On show, the spinner starts rotating and a SHOW-type promotion is applied.
            setOnShowListener(new ShowAnimationListener(this, progress, animation, promotion));
            String imageUrl = promotion.getHorizontalImageUrl();
            // With no image URL the content is hidden, yet the show listener set above stays in
            // place.
            if (!TextUtils.isEmpty(imageUrl)) {
                SdkUtil.displayImage(imageUrl, image, imageLoadListener);
                return;
            }
            content.setVisibility(View.GONE);
            return;
        }
        content.setVisibility(View.GONE);
    }

    /**
     * Stores the URL that DismissListener acts on and returns it unchanged.
     */
    public static String setResultUrl(EndingPopupDialog dialog, String resultUrl) {
        dialog.resultUrl = resultUrl;
        return resultUrl;
    }

    /**
     * Only CLICK promotions are applied here with a loading indicator. For the other types the
     * task skips the server call but still follows its success path, closing the dialog when the
     * promotion has a link. A null promotion does nothing.
     */
    public static void handleClick(EndingPopupDialog dialog) {
        if (dialog.promotion != null) {
            StringBuilder sb;
            PromotionData promotion = dialog.promotion;
            boolean withProgress = promotion.getApplyType() == PromotionData.ApplyType.CLICK;
            sb = new StringBuilder("handleClick: ");
            sb.append(withProgress);
            Logger2.debug("EndingPopupDialog", sb.toString());
            LoadingHelper loadingHelper = new LoadingHelper(dialog.activity);
            ApplyPromotionTask applyPromotionTask = new ApplyPromotionTask(dialog, withProgress, loadingHelper);
            SdkUtil.executeAsync(applyPromotionTask);
        }
    }

    /**
     * These static accessors let the task and listener classes read the dialog's fields.
     */
    public static PromotionData getPromotion(EndingPopupDialog dialog) {
        return dialog.promotion;
    }

    public static Activity getActivity(EndingPopupDialog dialog) {
        return dialog.activity;
    }

    public static String getResultUrl(EndingPopupDialog dialog) {
        return dialog.resultUrl;
    }
}
