/*
 * Turns a click on the update dialog into a result stored in the ContentLock, then unlocks it: an
 * error for a terminating choice and success otherwise.
 */
package app.elneria;

import android.content.DialogInterface;

import app.bridge.Result;
import app.util.ContentLock;

/**
 * This class is a listener for the AlertDialog.OnClickListener in AppUpdateChecker.
 *
 */
public final class UpdateChoiceListener implements DialogInterface.OnClickListener {
    public final DateProvider.Choice choice;
    public final ContentLock completer;

    public UpdateChoiceListener(DateProvider.Choice choice, ContentLock completer) {
        super();
        this.choice = choice;
        this.completer = completer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Result<?> result;

        // Error code 9900 is the same TERMINATE result that ProceedClickListener uses.
        if (choice.getAction() == DateProvider.Choice.ChoiceAction.TERMINATE) {
            result = Result.error(9900);
        } else {
            result = Result.success();
        }
        // The content is set before unlock is called.
        completer.setContent(result);
        completer.unlock();
    }
}
