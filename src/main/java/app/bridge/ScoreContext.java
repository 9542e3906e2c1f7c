package app.bridge;

/**
 * Context of a score entry; the leaderboard calls pass none.
 */
public class ScoreContext {
}
