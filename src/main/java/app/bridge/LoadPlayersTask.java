/*
 * AsyncTask that loads the players named by the given list through Player.loadPlayers in the
 * background. In onPostExecute it logs the Result, delivers it to the callback and records it with
 * SessionManager under "loadPlayers".
 */
package app.bridge;

import android.os.AsyncTask;

import app.core.SessionManager;

import app.shared.code.outline.ErrorResults;

import java.util.List;

public final class LoadPlayersTask extends AsyncTask<Void, Void, Result<List<Player>>> {
    /**
     * Passed unchanged to Player.loadPlayers; this class does not fix the list's element type.
     */
    public final List players;
    public final ResultCallback callback;

    public LoadPlayersTask(List list, ResultCallback callback) {
        this.players = list;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Result<List<Player>> doInBackground(Void... voids) {
        return Player.loadPlayers(this.players);
    }

    @Override
    public void onPostExecute(Result<List<Player>> result) {
        // A null callback means the result is neither delivered nor logged.
        if (this.callback != null) {
            ErrorResults.logValueWithPrefix("[loadPlayers]: callback: ", result, "KGPlayer");
            this.callback.deliver(result);
            SessionManager.instance.logResult("KGPlayer", "loadPlayers", result);
        }
    }
}
