/*
 * Shows a starting promotion image with close and check buttons, and wires this package's listener
 * classes to its views. onCreateDialog builds the view. onCreateView restores the promotion or
 * closes the popup, installs the show and key listeners and starts the image load. onResume and
 * orientation changes size the window to the image's aspect ratio. The static accessors let those
 * listeners reach the fragment's fields. The callback is always cast to StartingPopupCallback by
 * its users, so it must be one.
 */
package app.promotion;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.bridge.AnimRes;
import app.bridge.DimenRes;
import app.bridge.SdkIdResources;
import app.bridge.LayoutRes;
import app.bridge.Logger2;
import app.bridge.StyleRes;
import app.elneria.SdkUtil;
import app.permission.LoadingHelper;
import app.promotion.popup.PromotionData;
import app.promotion.popup.StartingPopupCallback;
import app.util.json.JsonObject;

import java.util.Map;

public class StartingPromotionFragment extends DialogFragment {

    /**
     * Supplied by the caller. closeAndNotify skips it when null, but the listeners and the load
     * task cast it and call it without a null check.
     */
    public Callback callback;
    public ImageView promotionImage;
    public View closeButton;
    public View checkButton;
    public ImageView checkImage;
    public ImageView progressView;
    public Animation rotateAnimation;
    /**
     * Either supplied by the caller or rebuilt in onCreateView from the "promotionData" string
     * saved by onSaveInstanceState.
     */
    public PromotionData promotion;
    public String promotionUrl = null;
    /**
     * -1 means no orientation has been recorded yet, so the next configuration change always
     * rebuilds the view.
     */
    public int orientation = -1;
    /**
     * Written by handleClick and read by PromotionLoadTask to decide whether to apply the
     * promotion and show the loading dialog.
     */
    public boolean clicked = false;

    public StartingPromotionFragment() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On the first change after creation, or on a real orientation switch, a new layout is
        // built, the window is resized, and the image for the new orientation is loaded into the
        // new image view. Only after that does the new layout replace the dialog content.
        if(this.orientation < 0 || newConfig.orientation != this.orientation) {
            View promotionView = this.createPromotionView();
            this.resizeWindow();
            this.loadPromotionImage();
            this.getDialog().setContentView(promotionView);
        }

        this.orientation = newConfig.orientation;
        Logger2.debug("StartingPromotionFragment", "onConfigurationChanged!! : " + newConfig.toString());
    }

    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        View promotionView = this.createPromotionView();
        // Resetting to -1 ensures the first configuration change after each dialog creation
        // rebuilds the view.
        this.orientation = -1;
        // Below Android M the builder gets a context wrapped with the AppCompat dialog theme; from
        // M onward it uses the activity directly.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ? (new AlertDialog.Builder(new ContextThemeWrapper(this.getActivity(), StyleRes.Theme_AppCompat_Dialog))).setView(promotionView).create() : (new AlertDialog.Builder(this.getActivity())).setView(promotionView).create();
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        JsonObject p;
        // This typically happens after recreation. A missing bundle, a missing saved string or a
        // parse failure ends the popup through closeAndNotify, which acts only if a dialog exists.
        if(this.promotion == null) {
            if(savedInstanceState != null) {
                String promotionData = savedInstanceState.getString("promotionData", (String) null);
                if(promotionData != null) {
                    try {
                        p = (JsonObject) SdkUtil.parseJson(promotionData);
                        this.promotion = new PromotionData(p);
                    } catch (Exception e) {
                        this.closeAndNotify();
                    }
                } else {
                    this.closeAndNotify();
                }
            } else {
                this.closeAndNotify();
            }
        }

        if(this.getDialog() != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE. The transparent background (color 0) leaves
            // only the inflated layout visible.
            this.getDialog().requestWindowFeature(1);
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Touching outside does not close the popup; it ends only through its buttons, the
            // back key or the load task.
            this.getDialog().setCanceledOnTouchOutside(false);
            Dialog dialog = this.getDialog();
            dialog.setOnShowListener(new PromotionShowListener(this));
            dialog.setOnKeyListener(new PromotionKeyListener(this));
        }

        // The image is loaded only when a promotion exists, because loadPromotionImage reads its
        // fields.
        if(this.promotion != null) {
            this.loadPromotionImage();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onResume() {
        if(this.getDialog() != null) {
            // Resizing needs the dialog's window, so it is skipped when the fragment is not shown
            // as a dialog.
            this.resizeWindow();
        }

        super.onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(this.promotion != null) {
            // Writes the JSON form that onCreateView parses back after recreation.
            outState.putString("promotionData", this.promotion.toJSONString());
        }
    }

    public void onStart() {
        super.onStart();
        if(this.getDialog() != null) {
            Window window = this.getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Dims whatever is behind the popup; FLAG_DIM_BEHIND must be set for dimAmount to take
            // effect.
            lp.dimAmount = 0.88F;
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(lp);
        }

    }

    public final void closeAndNotify() {
        if(this.getDialog() != null) {
            if(this.callback != null) {
                ((StartingPopupCallback) this.callback).onClose();
            }

            this.dismiss();
        }

    }

    public final void loadPromotionImage() {
        String promotionImageUrl = null;
        // In portrait, the raw "verticalImageUrl" entry is read from the data map, and the URL
        // stays null if the map is missing. Landscape uses getHorizontalImageUrl instead.
        if(SdkUtil.isPortrait(this.getActivity())) {
            Map fields = this.promotion.data;
            if(fields != null) {
                promotionImageUrl = (String) fields.get("verticalImageUrl");
            }
        } else {
            promotionImageUrl = this.promotion.getHorizontalImageUrl();
        }

        SdkUtil.displayImage(promotionImageUrl, this.promotionImage, new PromotionImageLoadListener(this));
    }

    public final View createPromotionView() {
        // Each call inflates a fresh layout and overwrites every view field and the animation.
        // Listeners reach these through the fragment, so they use the newest ones.
        View view = this.getActivity().getLayoutInflater().inflate(LayoutRes.zinny_sdk_promotion_start_popup, (ViewGroup) null);
        this.promotionImage = (ImageView) view.findViewById(SdkIdResources.zinny_sdk_promotion_start_popup_image);
        this.closeButton = view.findViewById(SdkIdResources.zinny_sdk_promotion_start_popup_close);
        this.closeButton.setOnClickListener(new PromotionCloseListener(this));
        this.checkButton = view.findViewById(SdkIdResources.zinny_sdk_promotion_start_popup_check);
        this.checkImage = (ImageView) view.findViewById(SdkIdResources.zinny_sdk_promotion_start_popup_check_image);
        this.checkButton.setOnClickListener(new PromotionCheckListener(this));
        this.progressView = (ImageView) view.findViewById(SdkIdResources.zinny_sdk_promotion_start_popup_progress);
        this.rotateAnimation = AnimationUtils.loadAnimation(this.getActivity(), AnimRes.zinny_sdk_rotate);
        return view;
    }

    /**
     * Sizes the window to the image's aspect ratio plus the bottom bar. Portrait example: screen
     * width 1080, margin 40, image 600x800 and bar 100 give width 1000 and height 1000*800/600+100
     * = 1433, using integer division.
     */
    public final void resizeWindow() {
        WindowManager.LayoutParams dialogLayout = this.getDialog().getWindow().getAttributes();
        int screenWidth = SdkUtil.getScreenWidth((Context) this.getActivity());
        Context context = this.getActivity();
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        int screenHeight = point.y;

        int sideMargin = this.getActivity().getResources().getDimensionPixelSize(DimenRes.sdk_starting_promotion_side_margin);
        int bottomBarHeight = this.getActivity().getResources().getDimensionPixelOffset(DimenRes.sdk_starting_promotion_bottom_bar_height);
        int dialogSize;
        int imageWidth;
        int imageHeight;
        if(SdkUtil.isPortrait(this.getActivity())) {
            dialogSize = screenWidth - sideMargin * 2;
            imageWidth = this.getActivity().getResources().getDimensionPixelSize(DimenRes.sdk_starting_promotion_port_image_width);
            imageHeight = this.getActivity().getResources().getDimensionPixelSize(DimenRes.sdk_starting_promotion_port_image_height);
            dialogLayout.width = dialogSize;
            dialogLayout.height = dialogSize * imageHeight / imageWidth + bottomBarHeight;
        } else {
            // Landscape example: screen height 1080 and margin 40 give height 1000. With a bar of
            // 100 and an image of 800x600, the width is (1000-100)*800/600 = 1200.
            dialogSize = screenHeight - sideMargin * 2;
            imageWidth = this.getActivity().getResources().getDimensionPixelSize(DimenRes.sdk_starting_promotion_land_image_width);
            imageHeight = this.getActivity().getResources().getDimensionPixelSize(DimenRes.sdk_starting_promotion_land_image_height);
            dialogLayout.height = dialogSize;
            dialogLayout.width = (dialogSize - bottomBarHeight) * imageWidth / imageHeight;
        }

        this.getDialog().getWindow().setAttributes(dialogLayout);
    }

    /**
     * Has no methods; every user of the callback casts it to StartingPopupCallback.
     */
    public interface Callback {
    }

    /**
     * These static accessors let the listener and task classes in this package read and write the
     * fragment's state.
     */
    public static boolean isClicked(StartingPromotionFragment fragment) {
        return fragment.clicked;
    }

    public static PromotionData getPromotion(StartingPromotionFragment fragment) {
        return fragment.promotion;
    }

    public static String getPromotionUrl(StartingPromotionFragment fragment) {
        return fragment.promotionUrl;
    }

    public static ImageView getProgressView(StartingPromotionFragment fragment) {
        return fragment.progressView;
    }

    /**
     * Stores the URL on the fragment and returns the stored value.
     */
    public static String setPromotionUrl(StartingPromotionFragment fragment, String url) {
        fragment.promotionUrl = url;
        return fragment.promotionUrl;
    }

    public static ImageView getPromotionImage(StartingPromotionFragment fragment) {
        return fragment.promotionImage;
    }

    public static Animation getRotateAnimation(StartingPromotionFragment fragment) {
        return fragment.rotateAnimation;
    }

    /**
     * Does nothing when there is no promotion. Otherwise a tap counts as a click only for the
     * CLICK apply type. Either way, a new load task with its own LoadingHelper is started, and
     * that task closes the popup or shows an error.
     */
    public static void handleClick(StartingPromotionFragment fragment) {
        if(fragment.promotion != null) {
            fragment.clicked = fragment.promotion.getApplyType() == PromotionData.ApplyType.CLICK;
            Logger2.debug("StartingPromotionFragment", "handleClick: " + fragment.clicked);
            LoadingHelper progressDialog = new LoadingHelper(fragment.getActivity());
            SdkUtil.executeAsync(new PromotionLoadTask(fragment, progressDialog));
        }

    }

    public static Callback getCallback(StartingPromotionFragment fragment) {
        return fragment.callback;
    }

    public static ImageView getCheckImage(StartingPromotionFragment fragment) {
        return fragment.checkImage;
    }
}
