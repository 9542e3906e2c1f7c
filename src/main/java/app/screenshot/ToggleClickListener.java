/*
 * Flips the dialog's enabled flag on each click, so true becomes false, then refreshes the toggle
 * so the view matches the new value.
 */
package app.screenshot;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final ImageSaver dialog;
    public ToggleClickListener(ImageSaver dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        if (ImageSaver.isEnabled(dialog)) {
            ImageSaver.setEnabled(dialog, false);
        } else {
            ImageSaver.setEnabled(dialog, true);
        }
        ImageSaver.refreshToggle(dialog);
    }
}
