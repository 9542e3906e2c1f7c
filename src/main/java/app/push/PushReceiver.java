package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.elneria.SdkUtil;

/**
 * Receives an offline push delivered to the app and hands it to SdkUtil.onPushReceived.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SdkUtil.onPushReceived(context, new PushMessage(context, intent.getExtras()));
    }
}
