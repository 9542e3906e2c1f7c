/*
 * Logs a setSteps request for one achievement with its step count. Only while GameUtils reports
 * Google Games connected does it pass the id and steps on, using the session's current activity,
 * and then log a success Result under the setSteps action. If not connected, only the info line is
 * written.
 */
package app.bridge2;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.Logger2;
import app.core.SessionManager;
import app.game.util.GameUtils;

public class SetAchievementStepsTask implements Runnable {
  public final String achievementId;
  public final int steps;

  public SetAchievementStepsTask(KakaoBridge bridge, String achievementId, int steps) {
    this.achievementId = achievementId;
    this.steps = steps;
  }

  @Override
  public void run() {
    String achievementId = this.achievementId;
    int steps = this.steps;
    Logger2.info("KGGoogleGamesAchievements", "setSteps: " + achievementId + " : " + steps);
    try {
      // Success is recorded as soon as the call returns. Any exception from the check, the call or
      // the logging is logged as an error and swallowed, never rethrown.
      if (GameUtils.isGoogleGamesConnected()) {
        Activity activity = SessionManager.instance.activity;
        c.b.b.b.i.e_2.a(activity, a.a.b.a.c_2.a(activity)).b(achievementId, steps);

        Result<Void> result = Result.success();
        SessionManager.instance.logResult("KGGoogleGamesAchievements", "setSteps", result);
      }
    } catch (Exception e) {
      Logger2.error("KGGoogleGamesAchievements", e.toString(), e);
    }
  }
}
