/*
 * Dialog button listener that dismisses the dialog, then opens the stored URL through
 * SdkUtil.launchViewer for the stored activity.
 */
package app.bridge;

import android.app.Activity;
import android.content.DialogInterface;

import app.elneria.SdkUtil;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {

	public final Activity activity;
	public final String url;

	public OpenUrlClickListener(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SdkUtil.launchViewer(activity, url);
	}
}
