/*
 * AsyncTask that loads the friend player list off the main thread with Player.loadFriendPlayers.
 * In onPostExecute it logs the Result, hands it to the callback and then records it with
 * SessionManager.
 */
package app.bridge;

import android.os.AsyncTask;

import app.core.SessionManager;

import app.shared.code.outline.ErrorResults;

import java.util.List;

public final class LoadFriendPlayersTask extends AsyncTask<Void, Void, Result<List<Player>>> {
    public final ResultCallback callback;

    public LoadFriendPlayersTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
    }

    public Result<List<Player>> doInBackground(Void... voids) {
        return Player.loadFriendPlayers();
    }

    @Override
    public void onPostExecute(Result<List<Player>> result) {
        // With a null callback the result is dropped and nothing is logged.
        if (this.callback != null) {
            ErrorResults.logValueWithPrefix("[loadFriendPlayers]: callback: ", result, "KGPlayer");
            this.callback.deliver(result);
            SessionManager.instance.logResult("KGPlayer", "loadFriendPlayers", result);
        }
    }
}
