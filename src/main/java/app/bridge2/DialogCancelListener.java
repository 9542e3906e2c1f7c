package app.bridge2;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final GameResourceInstaller popup;

    public DialogCancelListener(final GameResourceInstaller gameResourceInstaller) {
        this.popup = gameResourceInstaller;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.popup.dialogDismissed = true;
        this.popup.userAccepted = false;
    }
}
