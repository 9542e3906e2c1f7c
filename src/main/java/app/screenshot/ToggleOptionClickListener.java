/*
 * Flips the dialog's option flag on every click, off to on or on to off, then calls refreshOption
 * so the shown option matches the stored flag.
 */
package app.screenshot;

import android.view.View;

public class ToggleOptionClickListener implements View.OnClickListener {
    public final ImageSaver dialog;

    public ToggleOptionClickListener(ImageSaver dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ImageSaver.isOptionOn(dialog)) {
            ImageSaver.setOptionOn(dialog, false);
        } else {
            ImageSaver.setOptionOn(dialog, true);
        }
        ImageSaver.refreshOption(dialog);
    }
}
