// Stand-in for Play Games' GameRequest interface (renamed): what a game request exposes.
package app.request.model;

import android.os.Parcelable;

import java.util.List;

import games.Game;
import games.Player;

public interface GameRequestInfo extends Parcelable {
    Game getGame();

    Player getSender();

    List<Player> getRecipients();

    int getRecipientIndex(String playerId);

    String getRequestId();

    int getType();

    int getStatus();

    long getCreationTimestamp();

    long getExpirationTimestamp();

    byte[] getData();

    /** A snapshot of this request that later changes to its source do not touch. */
    GameRequestInfo freeze();
}
