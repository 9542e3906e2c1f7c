/*
 * Click listener that dismisses the clicked dialog first and then the CafeOptions object it was
 * built with.
 */
package app.bridge;

import android.content.DialogInterface;

import app.cafe.web.CafeOptions;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public final CafeOptions dialog;

    public DialogCloseListener(CafeOptions cafeOptions) {
        this.dialog = cafeOptions;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.dialog.dismiss();
    }
}
