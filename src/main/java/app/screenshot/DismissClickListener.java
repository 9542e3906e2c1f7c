/*
 * Click handler that closes the given ImageSaver dialog from whichever view it is attached to.
 */
package app.screenshot;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final ImageSaver dialog;
    public DismissClickListener(ImageSaver dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
