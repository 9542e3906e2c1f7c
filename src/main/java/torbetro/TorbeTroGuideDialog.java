package torbetro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.bridge.Logger2;
import app.elneria.SdkUtil;
import app.util.ContentLock;

/**
 * Shows the age-check guide before the age screen. OK stores true in the lock before unlocking it;
 * Cancel (TorbeTroCancelListener) unlocks with no content.
 */
public final class TorbeTroGuideDialog implements Runnable {
    public final Activity activity;
    public final ContentLock<Boolean> callback;

    public TorbeTroGuideDialog(Activity oActivity, ContentLock<Boolean> oCallback) {
        super();
        activity = oActivity;
        callback = oCallback;
    }

    @Override
    public void run() {
        try {
            AlertDialog.Builder builder = SdkUtil.createDialogBuilder(activity);
            builder.setMessage(SdkUtil.getStringResByName(activity, "zinny_sdk_reach_kakao_age_check_guide"));
            builder.setPositiveButton(SdkUtil.getStringResByName(activity, "zinny_sdk_common_button_ok"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.setContent(Boolean.TRUE);
                    callback.unlock();
                }
            });
            builder.setNegativeButton(SdkUtil.getStringResByName(activity, "zinny_sdk_common_button_cancel"), new TorbeTroCancelListener(this));
            // Only the two buttons unlock, so a back-press must not dismiss the dialog.
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            Logger2.error("KakaoTorbeTroManager", e.toString(), e);
            callback.unlock();
        }
    }
}
