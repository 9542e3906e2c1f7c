/*
 * Logs an unlock request for one achievement id. Only while GameUtils reports Google Games
 * connected does it pass the id on, using the session's current activity, and then log a success
 * Result under the unlock action.
 */
package app.bridge2;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.Logger2;
import app.core.SessionManager;
import app.game.util.GameUtils;
import app.util.ErrorResults;

public class UnlockAchievementTask implements Runnable {
  public final String achievementId;

  public UnlockAchievementTask(KakaoBridge bridge, String achievementId) {
    this.achievementId = achievementId;
  }

  @Override
  public void run() {
    String achievementId = this.achievementId;
    ErrorResults.logError("unlock: ", achievementId, "KGGoogleGamesAchievements");
    try {
      // Success is recorded once the call returns without throwing. Any exception in this block is
      // logged as an error and not rethrown.
      if (GameUtils.isGoogleGamesConnected()) {
        Activity activity = SessionManager.instance.activity;
        c.b.b.b.i.e_2.a(activity, a.a.b.a.c_2.a(activity)).b(achievementId);

        Result<Void> result = Result.success();
        SessionManager.instance.logResult("KGGoogleGamesAchievements", "unlock", result);
      }
    } catch (Exception e) {
      Logger2.error("KGGoogleGamesAchievements", e.toString(), e);
    }
  }
}
