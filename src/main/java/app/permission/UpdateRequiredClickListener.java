package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

import app.bridge.Result;
import app.elneria.SdkUtil;
import app.util.ContentLock;

/**
 * Update button of the required-update dialog: opens the store page and completes the lock with
 * error 9900, as the game may not go on with this version.
 */
public final class UpdateRequiredClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final String marketUrl;
    public final ContentLock completer;

    public UpdateRequiredClickListener(Activity activity, String marketUrl, ContentLock completer) {
        this.activity = activity;
        this.marketUrl = marketUrl;
        this.completer = completer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SdkUtil.launchViewer(this.activity, this.marketUrl);
        this.completer.setContent(Result.error(9900, "update required"));
        this.completer.unlock();
    }
}
