/*
 * Stores a new music volume on the app first. When a shared player exists, it also applies the
 * volume to both the left and right channels.
 */
package app.bridge2;

import app.util.ErrorResults;

import com.kakaogames.ppd.UE3JavaApp;

public class MusicVolumeUpdater implements Runnable {
  public final UE3JavaApp app;
  public final float volume;

  public MusicVolumeUpdater(UE3JavaApp app, float volume) {
    this.app = app;
    this.volume = volume;
  }

  @Override
  public void run() {
    // The value is stored even with no player present, so a player started later can read it
    // through getMusicVolume.
    UE3JavaApp.setMusicVolume(app, volume);
    // A failure while applying the volume is caught, and the stored value stays set.
    try {
      String message = "JavaCallback_UpdateMusicVolume " + UE3JavaApp.getMusicVolume(app) + ", " + UE3JavaApp.getMusicPlayer(app);
      if (UE3JavaApp.getMusicPlayer(app) != null) {
        UE3JavaApp.getMusicPlayer(app).setVolume(UE3JavaApp.getMusicVolume(app), UE3JavaApp.getMusicVolume(app));
      }
    } catch (Exception e) {
      ErrorResults.newBuilder("Failed JavaCallback_UpdateMusicVolume ").append(e.getMessage()).toString();
    }
  }
}
