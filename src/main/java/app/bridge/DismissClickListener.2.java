package app.bridge;

import android.content.DialogInterface;

/**
 * Button handler that only closes the dialog, whichever button was pressed.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
