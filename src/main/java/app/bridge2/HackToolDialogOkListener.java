/*
 * Click listener for HackToolDialog's OK button. A press calls killProcess on the owner's app.
 */
package app.bridge2;

import android.content.DialogInterface;

public class HackToolDialogOkListener implements DialogInterface.OnClickListener {
    public final HackToolDialog owner;

    public HackToolDialogOkListener(HackToolDialog owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.app.killProcess();
    }
}
