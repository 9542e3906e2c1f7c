/*
 * Handles a click on the notice popup and completes the shared ContentLock with a result. For a
 * TERMINATE choice it opens the URL in a viewer and completes at once. For any other choice,
 * completion is left to LaunchCallback, which sets success once the web dialog delivers.
 */
package app.elneria;

import android.app.Activity;
import android.content.DialogInterface;

import app.bridge.Result;
import app.util.ContentLock;

/**
 * Listener for a click event of Elneria notice popup
 */
public final class ProceedClickListener implements DialogInterface.OnClickListener {
    public final DateProvider.Choice choice;
    public final Activity activity;
    public final String url;
    public final ContentLock completer;

    public ProceedClickListener(DateProvider.Choice choice, Activity activity, String url, ContentLock completer) {
        super();
        this.choice = choice;
        this.activity = activity;
        this.url = url;
        this.completer = completer;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        Result<?> proceedResult;
        // A TERMINATE choice completes with error code 9900 right after the viewer is launched.
        if (choice.getAction() == DateProvider.Choice.ChoiceAction.TERMINATE) {
            SdkUtil.launchViewer(activity, url);
            proceedResult = Result.error(9900);

            completer.setContent(proceedResult);
            completer.unlock();

        } else {
            SdkUtil.showWebDialog(activity, url, new LaunchCallback(this));
        }
    }
}
