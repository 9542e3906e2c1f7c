package torbetro;

import android.app.Activity;

import com.kakao.auth.AgeAuthParamBuilder;
import com.kakao.auth.AuthService;

/**
 * Shows the age-auth dialog. TorbeTroActivityAction posts it to the main thread, and the params are
 * built only when it runs.
 */
public class TorbeTroDialogTask implements Runnable {
    public final TorbeTroActivityAction action;
    public final Activity activity;
    public final AgeAuthParamBuilder builder;

    public TorbeTroDialogTask(TorbeTroActivityAction oAction, AgeAuthParamBuilder oBuilder, Activity oActivity) {
        super();
        action = oAction;
        builder = oBuilder;
        activity = oActivity;
    }

    @Override
    public void run() {
        // The dialog is attached to the activity supplied by KGAuthActivity.
        AuthService.instance.requestShowTorbeTroDialog(
                new TorbeTroDialogCallback(this),
                builder.build(),
                activity);
    }
}
