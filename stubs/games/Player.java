// Stand-in for Play Games' Player (renamed): a player taking part in a request.
package games;

public interface Player {
    String getPlayerId();

    /** A snapshot of this player that later changes to the source do not touch. */
    Player freeze();
}
