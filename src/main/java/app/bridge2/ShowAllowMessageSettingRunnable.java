package app.bridge2;

import app.bridge.ResultCallback;
import app.bridge.ShowAllowMessageSettingTask;
import app.elneria.SdkUtil;

/**
 * Shows the message-setting dialog for api.app when run; the outcome goes to callback.
 */
public class ShowAllowMessageSettingRunnable implements Runnable {
    public final GameBridgeApi api;
    public final ResultCallback callback;

    public ShowAllowMessageSettingRunnable(GameBridgeApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        SdkUtil.executeAsync(new ShowAllowMessageSettingTask(api.app, callback));
    }
}
