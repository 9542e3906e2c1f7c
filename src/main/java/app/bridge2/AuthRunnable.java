package app.bridge2;

import app.bridge.ProfileFetchTask;
import app.bridge.ResultCallback;
import app.elneria.SdkUtil;

/**
 * Sets push option name on or off (ProfileFetchTask) when run; the api argument is not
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
        SdkUtil.executeAsync(new ProfileFetchTask(name, enabled, callback));
    }
}
