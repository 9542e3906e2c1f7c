package app.sdk.logging;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.bridge.Logger2;
import app.elneria.SdkUtil;

/**
 * Hears which app the player chose in the link-share chooser, and writes it to the action log.
 */
public class ShareReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        String target = chosen != null ? chosen.getPackageName() : null;
        Logger2.debug("ShareReceiver", "share target: " + target);
        if (target != null) {
            SdkUtil.writeBasicActionLog(context, "ss_sns_share", "shareLink", "link", target, null, null, null);
        }
    }
}
