/*
 * Shows a capture of the activity's screen in a full-window dialog, lets the player toggle a
 * square crop and a watermark, and shares the result. onCreate captures first, then installs the
 * layout, sizes the window and wires the listeners, and only then draws the toggle states, because
 * those refreshes read views that bindViews looks up. The fields squareCrop and watermarkOn are
 * the state the listener classes flip through the static accessors. render() rebuilds a new bitmap
 * from the unchanged capture each time it runs. Sharing runs startShare, which writes a PNG to the
 * cache, then save, which shows that file and hands it to the share task.
 */
package app.screenshot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import app.bridge.DrawableIds;
import app.bridge.LayoutRes;
import app.bridge.Logger2;
import app.bridge.SdkIdResources;
import app.core.SessionManager;
import app.promotion.popup.SnsShareData;

import com.kakaogame.promotion.share.KGAnimationButton;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The screenshot share dialog: a capture of the game screen, shown whole or cropped square, with
 * the watermark on or off; share saves it to a file and posts it to Facebook.
 */
public class ImageSaver extends Dialog {
    /**
     * Both the source of the capture and the context returned by getContext(ImageSaver).
     */
    public final Activity activity;
    public final boolean useSystemBar;
    /** The back-key flag the dialog was built with; a reopened dialog gets it back. */
    public boolean cancelled;
    /** The title flag the dialog was built with; a reopened dialog gets it back. */
    public boolean finished;
    /** 200 once shared; 9001 (cancelled) until then. */
    public int resultCode = 9001;
    /**
     * Cleared here when writing the file fails or when there is no path or share data.
     */
    public boolean busy;
    /**
     * Set by startShare; while true, refreshPreview leaves the preview alone so it keeps showing
     * the image being shared.
     */
    public boolean sharing;
    public boolean watermarkOn = true;
    public boolean squareCrop;
    /**
     * Never drawn on: render crops and copies it, so every toggle starts again from the full
     * capture.
     */
    public Bitmap capture;
    public String imagePath;
    public ImageView imageView;
    public ImageView watermarkIcon;
    public ImageView cropTypeView;

    public ImageSaver(Activity activity, boolean useSystemBar, boolean useBackKey, boolean showTitle) {
        // Translucent with no title bar, so only the inflated layout draws the dialog's chrome.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.useSystemBar = useSystemBar;
        this.cancelled = useBackKey;
        this.finished = showTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The capture is taken before any view work; reset must come before bindViews
        // (findViewById needs the layout), and updateLayout must come after it, since
        // refreshToggle and refreshOption dereference watermarkIcon and cropTypeView.
        capture = captureScreen(activity);
        reset();
        layoutWindow();
        bindViews();
        updateLayout();
    }

    /** Grabs what the activity shows now. */
    public static Bitmap captureScreen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a decor view not yet laid out (0 x 0) gives a 1 x 1
        // bitmap instead of throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Installs a fresh layout (on creation and on each orientation change). */
    public void reset() {
        setContentView(LayoutRes.kakao_game_sdk_screenshot);
    }

    public void layoutWindow() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Without the system bar the window goes fullscreen and hides the status bar.
        if (!useSystemBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void bindViews() {
        imageView = (ImageView) findViewById(SdkIdResources.kakao_game_sdk_screenshot_result_image);
        watermarkIcon = (ImageView) findViewById(SdkIdResources.kakao_game_sdk_screenshot_watermark);
        cropTypeView = (ImageView) findViewById(SdkIdResources.kakao_game_sdk_screenshot_crop_type);
        findViewById(SdkIdResources.kakao_game_sdk_dialog_topbar_close).setOnClickListener(new DismissClickListener(this));
        findViewById(SdkIdResources.kakao_game_sdk_screenshot_crop).setOnClickListener(new ToggleOptionClickListener(this));
        findViewById(SdkIdResources.kakao_game_sdk_screenshot_watermark_button).setOnClickListener(new ToggleClickListener(this));
        KGAnimationButton share = (KGAnimationButton) findViewById(SdkIdResources.kakao_game_sdk_screenshot_camera);
        share.setOnClickListener(new ShareButtonClickListener(this));
        // The touch listener only animates the button; the click listener starts the share.
        share.setOnTouchListener(new AnimatedButtonTouchListener(share));
        // The finished flag (the title flag) decides whether the title view is shown or removed
        // from layout.
        findViewById(SdkIdResources.kakao_game_sdk_title_view).setVisibility(finished ? View.VISIBLE : View.GONE);
        if (cancelled) {
            setOnKeyListener(new BackKeyDismissListener(this));
        }
    }

    public void updateLayout() {
        refreshToggle(this);
        refreshOption(this);
    }

    public void refreshPreview() {
        if (capture != null && !sharing) {
            // run() is called directly, so the image is set on the caller's thread, not posted.
            new SetBitmapRunnable(this, render()).run();
        }
    }

    public void pause() {
        Logger2.debug("ScreenShotDialog", "pause");
    }

    public void resume() {
        Logger2.debug("ScreenShotDialog", "resume");
    }

    /** The capture as it will be shared: cropped to a centred square if chosen, watermarked if on. */
    public Bitmap render() {
        Bitmap source = capture;
        if (squareCrop) {
            // Square crop centred on the longer side: for 1920 x 1080, side = 1080, x = (1920 -
            // 1080) / 2 = 420, y = 0.
            int side = Math.min(source.getWidth(), source.getHeight());
            source = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        }
        // The copy is mutable because a Canvas needs a mutable bitmap.
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        if (watermarkOn) {
            Drawable mark = activity.getResources().getDrawable(DrawableIds.kakao_game_sdk_watermark_img);
            // Watermark fills the bottom-right corner, one fifth wide and one twelfth high: for
            // 1080 x 1080 the box is 216 x 90, from (864, 990) to (1080, 1080).
            int w = Math.max(1, out.getWidth() / 5);
            int h = Math.max(1, out.getHeight() / 12);
            mark.setBounds(new Rect(out.getWidth() - w, out.getHeight() - h, out.getWidth(), out.getHeight()));
            mark.draw(new Canvas(out));
        }
        return out;
    }

    /** Shares the image at path: shows it and posts it to Facebook off the main thread. */
    public void save(final String path) {
        imagePath = path;
        // Posted to the UI thread because it touches views and may dismiss the dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // decodeFile gives null for a missing or unreadable file; the preview then keeps
                // its last image.
                Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path) : null;
                if (bitmap != null) {
                    new SetBitmapRunnable(ImageSaver.this, bitmap).run();
                }
                SnsShareData shareData = SessionManager.instance.getSnsShareData();
                // With no file or no share data the share ends at once: result code 1001 and the
                // dialog closes.
                if (path == null || shareData == null) {
                    busy = false;
                    resultCode = 1001;
                    dismiss();
                    return;
                }
                new FacebookShareTask(ImageSaver.this, shareData, path).execute();
            }
        });
    }

    public static Context getContext(ImageSaver dialog) {
        return dialog.activity;
    }

    public static boolean isSharing(ImageSaver dialog) {
        return dialog.sharing;
    }

    public static ImageView getImageView(ImageSaver dialog) {
        return dialog.imageView;
    }

    public static boolean isBusy(ImageSaver dialog) {
        return dialog.busy;
    }

    public static void setBusy(ImageSaver dialog, boolean busy) {
        dialog.busy = busy;
    }

    public static void setResultCode(ImageSaver dialog, int code) {
        dialog.resultCode = code;
    }

    /** Writes the rendered image to the cache and shares it. */
    public static void startShare(ImageSaver dialog) {
        // Set first so no preview refresh replaces the image while it is written and shared.
        dialog.sharing = true;
        try {
            File file = new File(dialog.activity.getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 is ignored.
                dialog.render().compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // Closed in finally, so a failing compress still releases the file handle.
                out.close();
            }
            // Called only after the stream is closed, so save decodes a complete file.
            dialog.save(file.getAbsolutePath());
        } catch (Exception e) {
            Logger2.error("ScreenShotDialog", "save failed: " + e, e);
            // On failure busy and sharing are cleared and the dialog stays open with resultCode
            // unchanged, so the player can share again.
            dialog.busy = false;
            dialog.sharing = false;
        }
    }

    public static boolean isEnabled(ImageSaver dialog) {
        return dialog.watermarkOn;
    }

    public static void setEnabled(ImageSaver dialog, boolean on) {
        dialog.watermarkOn = on;
    }

    /** Shows the watermark state on its toggle and the preview. */
    public static void refreshToggle(ImageSaver dialog) {
        dialog.watermarkIcon.setImageResource(dialog.watermarkOn ? DrawableIds.kakao_game_sdk_on_icon : DrawableIds.kakao_game_sdk_off_icon);
        // Re-renders so the preview matches the new toggle state.
        dialog.refreshPreview();
    }

    public static boolean isOptionOn(ImageSaver dialog) {
        return dialog.squareCrop;
    }

    public static void setOptionOn(ImageSaver dialog, boolean on) {
        dialog.squareCrop = on;
    }

    /** Shows the crop state on its toggle and the preview. */
    public static void refreshOption(ImageSaver dialog) {
        dialog.cropTypeView.setImageResource(dialog.squareCrop ? DrawableIds.kakao_game_screenshot_square : DrawableIds.kakao_game_screenshot_rectangle);
        dialog.refreshPreview();
    }
}
