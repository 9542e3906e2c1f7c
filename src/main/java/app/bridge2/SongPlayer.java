/*
 * Plays one asset file once through a new MediaPlayer, stored in the app's single song player
 * slot, at the app's music volume on both channels. A music volume of zero skips playback and
 * creates no player. On any exception it logs the error, closes the descriptor and releases the
 * new player.
 */
package app.bridge2;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

import com.kakaogames.ppd.UE3JavaApp;

public class SongPlayer implements Runnable {
    public final UE3JavaApp app;
    public final String fileName;

    public SongPlayer(UE3JavaApp value, String fileName) {
        this.app = value;
        this.fileName = fileName;
    }

    public void run() {
        // Only an exact 0.0 counts as muted. Any other value, however small, still starts
        // playback.
        if (UE3JavaApp.getMusicVolume(this.app) == 0.0)
            return;
        AssetFileDescriptor assetFileDescriptor = null;
        MediaPlayer player = null;
        try {
            assetFileDescriptor = this.app.getAssets().openFd(this.fileName);
            player = new MediaPlayer();
            // The player is stored before it is set up. If setup then fails, the catch block
            // releases it and clears the slot.
            UE3JavaApp.setSingleSongPlayer(this.app, player);
            UE3JavaApp.getSingleSongPlayer(this.app)
                    .setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                            assetFileDescriptor.getLength());
            // After setDataSource returns, the player holds its own reference to the file range,
            // so the descriptor can be closed here. If an exception comes before this line, the
            // catch block closes the descriptor instead.
            assetFileDescriptor.close();
            // prepare blocks the thread running this task until the player is ready.
            UE3JavaApp.getSingleSongPlayer(this.app).prepare();
            UE3JavaApp.getSingleSongPlayer(this.app).setLooping(false);
            String message = (new StringBuilder()).append("PlaySingleSong ").append(UE3JavaApp.getMusicVolume(this.app))
                    .toString();
            UE3JavaApp.getSingleSongPlayer(this.app)
                    .setVolume(UE3JavaApp.getMusicVolume(this.app), UE3JavaApp.getMusicVolume(this.app));
            UE3JavaApp.getSingleSongPlayer(this.app).start();
        } catch (Exception ex) {
            Log.e("SongPlayer", (new StringBuilder()).append("EXCEPTION - Couldn\'t start song(4): ").append(this.fileName)
                    .toString(), ex);
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (IOException closeEx) {
                    // nothing more to do
                }
            }
            if (player != null) {
                player.release();
                // The slot is cleared only while it still points at the released player, so a
                // player stored by a later call is kept.
                if (UE3JavaApp.getSingleSongPlayer(this.app) == player) {
                    UE3JavaApp.setSingleSongPlayer(this.app, null);
                }
            }
        }
    }
}
