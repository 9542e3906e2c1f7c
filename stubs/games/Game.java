// Stand-in for Play Games' Game (renamed): the game a request belongs to.
package games;

public interface Game {
    String getApplicationId();
}
