package app.bridge2;

import app.bridge.AuthManager;
import app.bridge.ResultCallback;

/**
 * Forwards name, enabled and callback to AuthManager.request when run; the api argument is not
 * kept.
 */
public class AuthRunnable implements Runnable {
    public final String name;
    public final boolean enabled;
    public final ResultCallback callback;

    public AuthRunnable(GameBridgeApi api, String name, boolean enabled, ResultCallback callback) {
        this.name = name;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public void run() {
        AuthManager.request(name, enabled, callback);
    }
}
