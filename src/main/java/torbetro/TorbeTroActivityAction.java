/*
 * Waits until KGAuthActivity supplies an Activity, builds age-auth parameters from
 * TorbeTroManager's limit, and hands them to a main-thread task that shows the dialog. The shared
 * lock travels with this object, so later callbacks reach it through task.action.callback.
 */
package torbetro;

import android.app.Activity;

import app.bridge.Logger2;
import app.core.MainThreadPoster;
import app.util.ContentLock;

import com.kakao.auth.AgeAuthParamBuilder;
import com.kakao.game.ReachAgeAuthParamBuilder;
import com.kakaogame.KGAuthActivity;

/**
 * Runs once KGAuthActivity has an Activity. The shared lock is released later by
 * TorbeTroDialogCallback.
 */
public final class TorbeTroActivityAction implements KGAuthActivity.ActivityAction {
    /**
     * The lock is not touched here. Whoever waits on it depends on TorbeTroDialogCallback to fill
     * and release it.
     */
    public final ContentLock callback;

    public TorbeTroActivityAction(ContentLock oCallback) {
        super();
        callback = oCallback;
    }

    @Override
    public void onActivityAction(final Activity kgAuthActivity) {
        Logger2.info("KakaoTorbeTroManager", "KGAuthActivity.onActivityAction");
        // The limit and the western-age flag are set now, but build() runs only inside
        // TorbeTroDialogTask.run on the main thread.
        final AgeAuthParamBuilder torbeTroParamBuilder = new ReachAgeAuthParamBuilder();
        torbeTroParamBuilder.setAgeLimit(TorbeTroManager.getAgeLimit());
        torbeTroParamBuilder.setIsWesternAge(true);
        // Posted rather than run inline so the dialog request happens on the main thread, whatever
        // thread delivered the Activity.
        MainThreadPoster.post(new TorbeTroDialogTask(this, torbeTroParamBuilder, kgAuthActivity));
    }
}
