/*
 * Forwards a click on the loaded promotion image to EndingPopupDialog.handleClick for the dialog
 * held by the load listener.
 */
package app.promotion.popup;

import android.view.View;

public class ImageClickListener implements View.OnClickListener {

    public final ImageLoadListener loadListener;

    public ImageClickListener(ImageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onClick(View view) {
        EndingPopupDialog.handleClick(loadListener.dialog);
    }
}
