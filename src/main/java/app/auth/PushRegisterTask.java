/*
 * Registers the device's Firebase instance ID for push. An empty ID logs a failure and stops.
 * Otherwise the ID is compared with the pushToken in the player data and passed to
 * SdkUtil.showOkDialogResult, whose result is logged.
 */
package app.auth;

import android.text.TextUtils;

import app.bridge.Logger2;
import app.core.SessionManager;
import app.elneria.SdkUtil;

import java.util.Map;

public class PushRegisterTask implements Runnable {
    public PushRegisterTask(PushLoginListener listener) {
    }

    @Override
    public void run() {
        Logger2.info("PushService", "register");

        try {
            String iid = SdkUtil.getFirebaseIid();

            if (TextUtils.isEmpty(iid)) {
                Logger2.warn("PushService", "GCM Push Register Failed");
                return;
            }

            // When the player data is null the token is null, so the comparison below is false.
            Map map = SessionManager.instance.player.data;
            String token = (String) (map != null ? map.get("pushToken") : null);

            // A match is only logged; the registration call below still runs.
            if (iid.equals(token)) {
                Logger2.verbose("PushService", "push token already registered: " + token);
            }

            Logger2.info("PushService", "registerDeviceToken: " + SdkUtil.showOkDialogResult(iid));
        } catch (Exception e) {
            Logger2.error("PushService", e.toString(), e);
        }
    }
}
