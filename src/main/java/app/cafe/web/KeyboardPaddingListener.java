/*
 * Keeps web content above the soft keyboard by padding the content view's bottom on each global
 * layout pass. The keyboard height is the part of the display lying below the window's visible
 * frame. Exceptions are logged and never leave the layout callback.
 */
package app.cafe.web;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import app.bridge.Logger2;

public class KeyboardPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CafeOptions dialog;
    public final View rootView;
    public final View contentView;

    public KeyboardPaddingListener(CafeOptions dialog, View rootView, View contentView) {
        this.dialog = dialog;
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public void onGlobalLayout() {
        try {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            DisplayMetrics metrics = rootView.getContext().getResources().getDisplayMetrics();
            // E.g. a 2340 px display with the visible frame ending at 1500 gives a keyboard of
            // 840; with bottomOffset 500 the padding becomes 340.
            int keyboardHeight = metrics.heightPixels - r.bottom;
            if (keyboardHeight > 0) {
                if (contentView.getPaddingBottom() != keyboardHeight)
                    contentView.setPadding(0, 0, 0, keyboardHeight - dialog.bottomOffset);

            } else {
                // No keyboard: padding is cleared, but only when some is set, to avoid redundant
                // layout requests.
                if (contentView.getPaddingBottom() != 0)
                    contentView.setPadding(0, 0, 0, 0);
            }
        } catch (Exception e) {
            Logger2.error("WebDialog", e.toString(), e);
        }
    }
}
