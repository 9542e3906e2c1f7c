package app.bridge2;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread and only updates characterIndex; PingPongView reads it on its next
 * draw.
 */
public class CharacterCycleTask extends TimerTask {
  public final PingPongView view;

  public CharacterCycleTask(PingPongView view) {
    this.view = view;
  }

  @Override
  public void run() {
    PingPongView view = this.view;
    // Advance by 1..11 so the next character always differs from the current one.
    view.characterIndex = (view.characterIndex + 1 + view.random.nextInt(11)) % 12;
  }
}
