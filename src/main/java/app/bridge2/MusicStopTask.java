/*
 * Stops the app's shared music player if it is playing. It then releases the player and clears the
 * shared reference, even when stop threw. With no player, it does nothing.
 */
package app.bridge2;

import android.media.MediaPlayer;

import app.util.ErrorResults;

import com.kakaogames.ppd.UE3JavaApp;

public class MusicStopTask implements Runnable {
  public final UE3JavaApp app;

  public MusicStopTask(UE3JavaApp app) {
    this.app = app;
  }

  @Override
  public void run() {
    if (UE3JavaApp.getMusicPlayer(app) != null) {
      try {
        if (UE3JavaApp.getMusicPlayer(app).isPlaying()) {
          UE3JavaApp.getMusicPlayer(app).stop();
        }
      } catch (Exception e) {
        ErrorResults.newBuilder("EXCEPTION - song acting up: ").append(e.getMessage()).toString();
      }
      // Release and clearing sit outside the try, so they run after a failed stop as well.
      UE3JavaApp.getMusicPlayer(app).release();
      UE3JavaApp.setMusicPlayer(app, (MediaPlayer) null);
    }
  }
}
