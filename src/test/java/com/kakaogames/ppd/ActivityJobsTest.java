/*
 * Exercises the main-thread jobs of the game activity UE3JavaApp under Robolectric: GL surface
 * startup, the loading screen, ad loading, the keyboard overlay, the lost-network warning, and
 * music and movie playback. Each test builds a fresh activity and clears the calls recorded by
 * UnrealEngine3. After running the main looper, it counts the engine calls with
 * UnrealEngine3.callsOf. Every media source reports a 1000 ms duration, so playback can be made to
 * end by moving the looper's clock forward.
 */
package com.kakaogames.ppd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.bridge2.PingPongView;

import com.vungle.warren.Vungle;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {
    private UE3JavaApp app;

    @Before
    public void startApp() {
        app = Robolectric.buildActivity(UE3JavaApp.class).setup().get();
        // The calls are cleared after setup, so calls made while the activity was created do not
        // count toward the asserts.
        UnrealEngine3.calls.clear();
        // Every source reports a 1000 ms duration and no preparation delay, so the players prepare
        // and play without any real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void glSurfaceSetsUpEglThenStartsTheGame() {
        // Robolectric surfaces do not fire their callbacks on their own, so surfaceCreated is
        // called on each registered callback by hand.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(UE3JavaApp.getGlSurface(app)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Idling runs the posted startup steps; each of the three engine calls must then have
        // happened exactly once.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, UnrealEngine3.callsOf("NativeCallback_InitEGLCallback").size());
        assertEquals(1, UnrealEngine3.callsOf("createEGLSurface").size());
        assertEquals(1, UnrealEngine3.callsOf("postStartup").size());
    }

    @Test
    public void loadingScreenDrawsItsTextsProgressAndCharacters() {
        // The 0.5 given to updateMusicVolume is expected back as the view's progress.
        app.showLoadingText("a", "b", "c", "d");
        app.updateMusicVolume(0.5f);
        app.JavaCallback_ShowLoadingProgress(true);
        app.setRefreshing(true);
        shadowOf(Looper.getMainLooper()).idle();
        PingPongView view = app.pingPongView;
        assertEquals(Arrays.asList("a", "b", "c", "d"), Arrays.asList(view.messages));
        assertEquals(0.5f, view.progress, 0f);
        assertTrue(view.showProgress && view.showCharacter);
        // Measuring at exactly 720x1280 and drawing into a bitmap of that size runs the drawing of
        // the texts, progress and characters; nothing is checked about the pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));

        app.setRefreshing(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Turning refreshing off must hide the character and leave timer null.
        assertFalse(view.showCharacter);
        assertEquals(null, view.timer);
    }

    @Test
    public void startLoadsTheAdOfEachPlacement() {
        // Every placement must have its ad ready, and the size check below requires exactly one
        // placement so the loop is not empty.
        for (String placementId : UE3JavaApp.getVaList(app)) {
            assertTrue(Vungle.canPlayAd(placementId));
        }
        assertEquals(1, UE3JavaApp.getVaList(app).size());
    }

    @Test
    public void keyboardOverlayHandsItsTextToTheEngineUnlessCancelled() {
        app.JavaCallback_ShowKeyBoard(300, 200, "old", 10, 400);
        shadowOf(Looper.getMainLooper()).idle();
        // The text has spaces at both ends; the engine is expected to get "typed 1", trimmed with
        // the trailing 1.
        UE3JavaApp.getInputField(app).setText(" typed ");
        app.JavaCallback_HideKeyBoard(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("typed 1"), UnrealEngine3.callsOf("NativeCallback_KeyboardFinished"));
        assertFalse(UE3JavaApp.isEditing(app));

        app.JavaCallback_ShowKeyBoard(300, 200, "old", 10, 400);
        shadowOf(Looper.getMainLooper()).idle();
        // Hiding with true sends nothing, so the count stays at the 1 from the first round.
        app.JavaCallback_HideKeyBoard(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, UnrealEngine3.callsOf("NativeCallback_KeyboardFinished").size());
    }

    @Test
    public void lostNetworkBlocksInputUntilTheWarningIsConfirmed() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity see no connection when updateNetworkState runs.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.updateNetworkState();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UE3JavaApp.isInputBlocked(app));

        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.NetLossWarn), shadowOf(warning).getMessage().toString());
        // Confirming the warning must unblock input and resume the engine tick exactly once.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UE3JavaApp.isInputBlocked(app));
        assertEquals(1, UnrealEngine3.callsOf("NativeCallback_ResumeEngineTick").size());
    }

    @Test
    public void musicLoopsAtTheEngineVolumeUntilStoppedAndVolumeZeroPlaysNothing() {
        // The volume is set before playing, so the looping music starts at 0.5, as the left-volume
        // check below expects.
        app.JavaCallback_UpdateMusicVolume(0.5f);
        app.JavaCallback_PlayMusic("silence.wav");
        app.JavaCallback_PlaySingleSong("silence.wav");
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer music = UE3JavaApp.getMusicPlayer(app);
        assertTrue(music.isPlaying() && music.isLooping());
        assertEquals(0.5f, shadowOf(music).getLeftVolume(), 0f);
        MediaPlayer song = UE3JavaApp.getSingleSongPlayer(app);
        assertTrue(song.isPlaying() && !song.isLooping());

        // After the stop, volume 0 makes PlayMusic play nothing: the old player ends in the END
        // state and no new one replaces it.
        app.JavaCallback_StopMusic();
        app.JavaCallback_UpdateMusicVolume(0f);
        app.JavaCallback_PlayMusic("silence.wav");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertNull(UE3JavaApp.getMusicPlayer(app));
    }

    @Test
    public void movieEndsBySkipButtonOrByPlayingToTheEnd() throws InterruptedException {
        MediaPlayer player = startMovie(true);
        // The right button reveals the left button, and clicking the left one releases the player
        // and removes the surface and the button from the layout.
        UE3JavaApp.getButtonRight(app).performClick();
        assertEquals(View.VISIBLE, UE3JavaApp.getButtonLeft(app).getVisibility());
        SurfaceView surface = UE3JavaApp.getVideoSurface(app);
        UE3JavaApp.getButtonLeft(app).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(surface.getParent());
        assertNull(UE3JavaApp.getButtonLeft(app).getParent());

        player = startMovie(false);
        // Two seconds of looper time pass the 1000 ms duration, so completion fires; the extra
        // idle runs whatever completion posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(UE3JavaApp.getVideoPlayer(app));
        assertNull(UE3JavaApp.getVideoSurface(app));
    }

    /** Starts a movie as the engine does, creates its surface and waits for the prepare thread. */
    private MediaPlayer startMovie(boolean showSkip) throws InterruptedException {
        app.JavaCallback_StartVideo("silence.wav", showSkip);
        shadowOf(Looper.getMainLooper()).idle();
        // The video surface also needs surfaceCreated called by hand before the movie can start.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(UE3JavaApp.getVideoSurface(app)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Preparing happens on the video thread, so the test joins it for up to 30 s before
        // checking that the player is playing.
        UE3JavaApp.getVideoThread(app).join(30_000);
        MediaPlayer player = UE3JavaApp.getVideoPlayer(app);
        assertTrue(player.isPlaying());
        return player;
    }
}
