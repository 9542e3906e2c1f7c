/*
 * Hosts a CafeWebDialog in a platform DialogFragment. onCreateDialog builds the dialog from the
 * url and params fields set beforehand. onConfigurationChanged re-sizes the dialog when the
 * orientation changes. onDismiss forwards the dismissal to the activity and posts the dialog's
 * result to callback.
 */
package app.cafe.web;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.elneria.SdkUtil;

public class CafeWebDialogFragment extends DialogFragment {

    public ResultCallback<String> callback;
    public String url;
    public CafeOptions.WebDialogParams params = null;

    public CafeWebDialog dialog;
    /**
     * -1 means no orientation recorded yet; onCreateDialog resets it so the first configuration
     * change after creation always re-lays out the dialog.
     */
    public int orientation = -1;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // screen orientation change
        if (orientation < 0 || newConfig.orientation != orientation) {
            // The cutout height is passed as topMargin, which adjustLayout places on the cutout
            // side.
            dialog.adjustLayout(SdkUtil.getCutoutHeight(dialog.activity));
        }
        // Recorded after the check so the next change is compared with this one.
        orientation = newConfig.orientation;

        Logger2.debug("CafeWebDialogFragment", "onConfigurationChanged!! : " + newConfig.toString() + " orientation: " + orientation);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        orientation = -1;
        if (params != null) dialog = new CafeWebDialog(getActivity(), url, params);
        else {
            // Without params, defaults are used with the title turned off.
            CafeOptions.WebDialogParams defaultParams = new CafeOptions.WebDialogParams();
            defaultParams.showTitle = false;
            dialog = new CafeWebDialog(getActivity(), url, defaultParams);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            // NoOpKeyListener returns false for every key, so none is consumed at this level.
            getDialog().setOnKeyListener(new NoOpKeyListener(this));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface di) {
        super.onDismiss(di);

        Activity activity = getActivity();
        // The hosting activity is told only if it implements OnDismissListener.
        if (activity instanceof OnDismissListener) {
            ((OnDismissListener) activity).onDismiss(di);
        }

        if (callback != null) {
            // Success is posted on every dismissal, however the dialog closed, carrying
            // dialog.result as it stands then.
            GameSdkHelper.postResult(Result.success(dialog.result), callback);
        }
    }
}
