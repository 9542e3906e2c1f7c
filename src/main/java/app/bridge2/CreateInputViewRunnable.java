/*
 * Builds one numbered text-entry overlay for a UE3JavaApp: a vertical LinearLayout holding a
 * single-line EditText. Both go into slot index of the app's shared layout and edit-text arrays,
 * are configured from this object's fields, are added as a content view and get an Enter-key
 * listener. A slot that already holds a layout is left untouched, so a repeated run for the same
 * index adds no second view. RemoveInputViewRunnable and RemoveAllInputViewsRunnable empty the
 * slots again, and InputEnterKeyListener reaches the arrays through this object's app.
 */
package app.bridge2;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.kakaogames.ppd.UE3JavaApp;

import app.common.util.text.ErrorResults;

public class CreateInputViewRunnable implements Runnable {
    /**
     * Owner of the slot arrays and the content root the layout is added to; context is used only
     * to construct the new views.
     */
    public final UE3JavaApp app;
    public final int width;
    public final String hint;
    public final boolean horizontallyScrolling;
    public final UE3JavaApp context;
    public final int height;
    /**
     * Slot in the app's layout and edit-text arrays. The Enter-key and remove-all loops only cover
     * slots 0 to 4.
     */
    public final int index;
    public final int textSize;
    public final int paddingLeft;
    public final int paddingTop;
    public final boolean password;
    /**
     * Maximum number of characters, enforced by the LengthFilter set at the end of run.
     */
    public final int maxLength;

    public CreateInputViewRunnable(UE3JavaApp app, int index, UE3JavaApp context, int width, int height, String hint, int textSize, boolean horizontallyScrolling, int paddingLeft, int paddingTop, boolean password, int maxLength) {
        this.app = app;
        this.index = index;
        this.context = context;
        this.width = width;
        this.height = height;
        this.hint = hint;
        this.textSize = textSize;
        this.horizontallyScrolling = horizontallyScrolling;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.password = password;
        this.maxLength = maxLength;
    }

    @Override
    public void run() {
        if (UE3JavaApp.getLinearLayouts(this.app)[this.index] == null) {
            ErrorResults.startLog("run()").append(this.index).toString();
            UE3JavaApp.getLinearLayouts(this.app)[this.index] = new LinearLayout(this.context);
            UE3JavaApp.getLinearLayouts(this.app)[this.index].setOrientation(LinearLayout.VERTICAL);
            ViewGroup linearLayout = UE3JavaApp.getLinearLayouts(this.app)[this.index];
            UE3JavaApp.getEditTexts(this.app)[this.index] = new EditText(this.context);
            UE3JavaApp.getEditTexts(this.app)[this.index].setWidth(this.width);
            UE3JavaApp.getEditTexts(this.app)[this.index].setHeight(this.height);
            UE3JavaApp.getEditTexts(this.app)[this.index].setHint(this.hint);
            UE3JavaApp.getEditTexts(this.app)[this.index].setBackgroundColor(-1);
            // When password is set, this transformation is replaced by a password one further
            // down.
            UE3JavaApp.getEditTexts(this.app)[this.index].setTransformationMethod(new SingleLineTransformationMethod());
            UE3JavaApp.getEditTexts(this.app)[this.index].setTextSize(this.textSize);
            if (this.horizontallyScrolling) {
                UE3JavaApp.getEditTexts(this.app)[this.index].setHorizontallyScrolling(true);
            }
            // The padding offsets the field inside the layout, and the layout is sized to include
            // it. For example, width 300 with paddingLeft 20 gives a 320-pixel-wide layout, so the
            // field keeps its full width.
            UE3JavaApp.getLinearLayouts(this.app)[this.index].setPadding(this.paddingLeft, this.paddingTop, 0, 0);
            this.app.addContentView(UE3JavaApp.getLinearLayouts(this.app)[this.index], new ViewGroup.LayoutParams(this.paddingLeft + this.width, this.paddingTop + this.height));
            // linearLayout is the same object as slot index, so the field ends up inside the
            // layout that was just attached.
            linearLayout.addView(UE3JavaApp.getEditTexts(this.app)[this.index], 0);
            // setBackgroundResource(0) drops the background set by the earlier setBackgroundColor
            // call, so the field ends up with no background.
            UE3JavaApp.getEditTexts(this.app)[this.index].setBackgroundResource(0);
            UE3JavaApp.getEditTexts(this.app)[this.index].setSingleLine(true);
            // 6 = "done" IME action
            UE3JavaApp.getEditTexts(this.app)[this.index].setImeOptions(6);
            // This comes after setSingleLine, which sets its own transformation, so the password
            // transformation is the last one applied and masks the text.
            if (this.password) {
                UE3JavaApp.getEditTexts(this.app)[this.index].setTransformationMethod(new PasswordTransformationMethod());
            }
            // This replaces any earlier filters with a single length filter; a maxLength of 0
            // blocks all typing.
            UE3JavaApp.getEditTexts(this.app)[this.index].setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
            InputMethodManager inputMethodManager = (InputMethodManager) this.app.getSystemService("input_method");
            // The listener keeps this runnable so it can reach app when Enter is pressed.
            UE3JavaApp.getEditTexts(this.app)[this.index].setOnKeyListener(new InputEnterKeyListener(this));
        }
    }
}
