/*
 * Starts looping background music from an app asset unless the stored music volume is zero. It
 * opens the asset's file descriptor and registers a new MediaPlayer as the app's shared music
 * player before preparing it. It then prepares the player, sets looping, applies the stored volume
 * to both channels and starts playback. On any failure it logs, closes the descriptor and releases
 * the player.
 */
package app.bridge2;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.Log;

import app.util.ErrorResults;

import java.io.IOException;

import com.kakaogames.ppd.UE3JavaApp;

public class MusicStartTask implements Runnable {
  public final UE3JavaApp app;
  public final String songPath;

  public MusicStartTask(UE3JavaApp app, String songPath) {
    this.app = app;
    this.songPath = songPath;
  }

  @Override
  public void run() {
    // A zero volume returns before any player is created, so the shared player slot is left
    // untouched.
    if (UE3JavaApp.getMusicVolume(app) == 0.0f) {
      return;
    }

    MediaPlayer player = null;
    AssetFileDescriptor afd = null;
    try {
      AssetManager assetMgr = app.getAssets();
      afd = assetMgr.openFd(songPath);

      player = new MediaPlayer();
      // The player is stored on the app first, so the following calls work on it through the
      // shared getter.
      UE3JavaApp.setMusicPlayer(app, player);
      UE3JavaApp.getMusicPlayer(app)
          .setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      // The descriptor is closed once setDataSource has read it; prepare and playback do not need
      // it.
      afd.close();

      UE3JavaApp.getMusicPlayer(app).prepare();
      UE3JavaApp.getMusicPlayer(app).setLooping(true);
      UE3JavaApp.getMusicPlayer(app).setVolume(UE3JavaApp.getMusicVolume(app), UE3JavaApp.getMusicVolume(app));
      UE3JavaApp.getMusicPlayer(app).start();
    } catch (Exception e) {
      String message = ErrorResults.newBuilder("EXCEPTION - Couldn't start song(3): ")
          .append(songPath)
          .append(e)
          .toString();
      Log.e("MusicStartTask", message, e);
      if (afd != null) {
        try {
          afd.close();
        } catch (IOException closeEx) {
          // nothing more to do
        }
      }
      if (player != null) {
        player.release();
        // The shared slot is cleared only when it still holds this task's player, so a different
        // registered player is left in place.
        if (UE3JavaApp.getMusicPlayer(app) == player) {
          UE3JavaApp.setMusicPlayer(app, null);
        }
      }
    }
  }
}
