/*
 * Click listener for the OK button of NoSdCardDialog's alert. A press calls finish on the owner's
 * app.
 */
package app.bridge2;

import android.content.DialogInterface;

public class ExitOnClickListener implements DialogInterface.OnClickListener {
    public final NoSdCardDialog owner;

    public ExitOnClickListener(NoSdCardDialog owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.app.finish();
    }
}
