/*
 * When run, logs the requested players under the KGPlayer tag and starts a LoadPlayersTask with
 * them and the callback through SdkUtil.executeAsync; the api argument is not kept.
 */
package app.bridge2;

import java.util.List;

import app.bridge.Logger2;
import app.bridge.LoadPlayersTask;
import app.bridge.ResultCallback;
import app.elneria.SdkUtil;

public class LoadPlayersRunnable implements Runnable {
    public final List players;
    public final ResultCallback callback;

    /**
     * The list is held by reference, so changes made to it before run() are seen by the task.
     */
    public LoadPlayersRunnable(GameBridgeApi api, List players, ResultCallback callback) {
        this.players = players;
        this.callback = callback;
    }

    @Override
    public void run() {
        List players = this.players;
        ResultCallback callback = this.callback;
        Logger2.debug("KGPlayer", "[loadPlayers]: " + players);
        SdkUtil.executeAsync(new LoadPlayersTask(players, callback));
    }
}
