/*
 * Starts playback of the owner's video asset once its display surface exists. surfaceCreated
 * builds a MediaPlayer, points it at the asset and the created surface, and hands preparation to a
 * MoviePrepareRunnable on a new thread. The player and thread are stored on the activity through
 * UE3JavaApp's static accessors, and the null check reads that stored player.
 */
package app.bridge2;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.kakaogames.ppd.UE3JavaApp;

public class VideoSurfaceCallback implements SurfaceHolder.Callback {
    public final VideoOverlayTask owner;

    public VideoSurfaceCallback(VideoOverlayTask owner) {
        this.owner = owner;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void surfaceCreated(SurfaceHolder holder)  {
        // Requires a stored video surface and no stored player, so a repeated surfaceCreated does
        // not build a second player while one is held.
        if ((UE3JavaApp.getVideoSurface(owner.activity) != null) && (UE3JavaApp.getVideoPlayer(owner.activity) == null)) {
            if (holder == UE3JavaApp.getVideoSurface(owner.activity).getHolder())
                try {
                    UE3JavaApp.setVideoPlayer(owner.activity, new MediaPlayer());
                    UE3JavaApp.getVideoPlayer(owner.activity).setAudioStreamType(AudioManager.STREAM_MUSIC);
                    UE3JavaApp.getVideoPlayer(owner.activity).reset();
                    AssetFileDescriptor afd = owner.activity.getAssets().openFd(owner.videoName);
                    UE3JavaApp.getVideoPlayer(owner.activity).setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    UE3JavaApp.getVideoPlayer(owner.activity).setDisplay(holder);
                    UE3JavaApp.getVideoPlayer(owner.activity).setOnCompletionListener(owner.context);
                    UE3JavaApp.setVideoThread(owner.activity, new Thread(owner.activity.new MoviePrepareRunnable(UE3JavaApp.getVideoPlayer(owner.activity), owner.context), "StartVideo MoviePrepareThread"));
                    UE3JavaApp.getVideoThread(owner.activity).start();
                } catch (Exception localException) {
                    // Any failure, for example a missing asset making openFd throw, stops playback
                    // through the activity and is logged with the video name; no exception reaches
                    // the caller.
                    owner.activity.stopVideoPlayback();
                    String sErrorDesc = "EXCEPTION - Couldn't start video: " + owner.videoName + " " + localException;
                    Log.e("VideoSurfaceCallback", sErrorDesc, localException);
                }
        }
    }
}
