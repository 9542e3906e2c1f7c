package app.bridge2;

import android.content.DialogInterface;

public class DialogConfirmPersistListener implements DialogInterface.OnClickListener {
    public final GameResourceInstaller popup;

    public DialogConfirmPersistListener(GameResourceInstaller gameResourceInstaller) {
        this.popup = gameResourceInstaller;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.popup.dialogDismissed = true;
        this.popup.userAccepted = true;
    }
}
