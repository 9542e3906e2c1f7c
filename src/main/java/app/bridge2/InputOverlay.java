/*
 * Builds an on-screen text input box over the app's activity and is meant to be run as a posted
 * Runnable. It first tears down any input layout stored on the app, hiding the keyboard and
 * detaching the view. It then creates a vertical LinearLayout holding a new InputField filled with
 * the given text, places it with padding taken from the given coordinates, focuses it and asks for
 * the soft keyboard. Finally it marks the app as editing.
 */
package app.bridge2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.kakaogames.ppd.UE3JavaApp;

public class InputOverlay implements Runnable {
    public final UE3JavaApp app;
    public final UE3JavaApp context;
    public final int bottom;
    public final int top;
    public final String text;
    public final int left;
    public final int width;
    public InputOverlay(UE3JavaApp app, UE3JavaApp context, int bottom, int top, String text, int left, int width) {
        this.app = app;
        this.context = context;
        this.bottom = bottom;
        this.top = top;
        this.text = text;
        this.left = left;
        this.width = width;
    }

    @Override
    public void run() {
        if (UE3JavaApp.getInputLayout(app) != null) {
            InputMethodManager keyboard = (InputMethodManager)app.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the old field's window token before that field is
            // discarded.
            keyboard.hideSoftInputFromWindow(UE3JavaApp.getInputField(app).getWindowToken(), 0);
            // A layout without a parent makes the cast receiver null and the call throws; that
            // NullPointerException is swallowed so the old references are still cleared below.
            try {
                ((ViewGroup) UE3JavaApp.getInputLayout(app).getParent()).removeView(UE3JavaApp.getInputLayout(app));
            } catch (NullPointerException npe) {}
            UE3JavaApp.setInputLayout(app, (LinearLayout)null);
            UE3JavaApp.setInputField(app, (EditText)null);
        }
        // Always true here, since the block above clears any previous layout.
        if (UE3JavaApp.getInputLayout(app) == null) {
            UE3JavaApp.setInputLayout(app, new LinearLayout(context));
            UE3JavaApp.getInputLayout(app).setOrientation(LinearLayout.VERTICAL);
            ViewGroup boxContainer = UE3JavaApp.getInputLayout(app);
            UE3JavaApp.setInputField(app, app.new InputField(context));
            UE3JavaApp.getInputField(app).setHeight(bottom - top);
            boxContainer.addView((View)UE3JavaApp.getInputField(app), 0);
            UE3JavaApp.getInputField(app).setText(text);
            // Bottom padding places the box's lower edge relative to the requested bottom, minus
            // 120: screen height 1080 with bottom 700 gives 260.
            int boxPaddingBottom = UE3JavaApp.getScreenHeight(app) - bottom - 120;
            UE3JavaApp.getInputLayout(app).setPadding(left - 10, top, 0, boxPaddingBottom);
            // The layout spans the given width and, with height -1 (MATCH_PARENT), the full
            // content height, so the padding alone positions the field.
            app.addContentView((View)UE3JavaApp.getInputLayout(app), (ViewGroup.LayoutParams)new ViewGroup.LayoutParams(width, -1));
            UE3JavaApp.getInputField(app).requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager)app.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput((View)UE3JavaApp.getInputField(app), 2);
        }
        UE3JavaApp.setEditing(app, true);
    }
}
