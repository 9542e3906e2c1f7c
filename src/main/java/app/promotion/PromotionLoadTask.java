/*
 * Runs after the promotion image is tapped. If the tap counted as a click, the promotion is
 * applied off the UI thread behind a loading dialog; otherwise the task succeeds at once. On
 * success, any link URL is stored on the fragment and passed to the callback before onClose, and
 * the fragment is dismissed. On failure, an error dialog is shown and the popup stays open.
 */
package app.promotion;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.bridge.Result;
import app.elneria.SdkUtil;
import app.permission.LoadingHelper;
import app.promotion.popup.StartingPopupCallback;
import app.promotion.popup.StartingPromotionManager;

public class PromotionLoadTask extends AsyncTask<Object, Object, Result> {

    public final StartingPromotionFragment fragment;
    public final LoadingHelper progressDialog;

    public PromotionLoadTask(StartingPromotionFragment fragment, LoadingHelper progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public Result doInBackground(Object... params) {
        // clicked is true only when handleClick saw the CLICK apply type. Any other type yields
        // Result.success() without calling apply().
        return StartingPromotionFragment.isClicked(this.fragment) ? StartingPromotionFragment.getPromotion(this.fragment).apply() : Result.success();

    }

    @Override
    public void onPreExecute() {
        // Uses the same clicked test as onPostExecute, so the loading dialog is hidden only when
        // it was shown.
        if(StartingPromotionFragment.isClicked(this.fragment)) {
            this.progressDialog.show();
        }

    }

    @Override
    public void onPostExecute(Result result) {
        if(StartingPromotionFragment.isClicked(this.fragment)) {
            this.progressDialog.hide();
        }

        if(result.isSuccess()) {
            // A link URL that is null or empty skips the URL report; the callback then only gets
            // onClose.
            if(!TextUtils.isEmpty(StartingPromotionFragment.getPromotion(this.fragment).getLinkUrl())) {
                StartingPromotionFragment.setPromotionUrl(this.fragment, StartingPromotionFragment.getPromotion(this.fragment).getLinkUrl());
                StartingPopupCallback callback = (StartingPopupCallback) StartingPromotionFragment.getCallback(this.fragment);
                callback.onUrl(StartingPromotionFragment.getPromotionUrl(this.fragment));
                callback.onClose();
            } else {
                ((StartingPopupCallback) StartingPromotionFragment.getCallback(this.fragment)).onClose();
            }

            this.fragment.dismiss();
        } else {
            // The fragment is not dismissed on failure, so the image keeps its click listener and
            // can be tapped again.
            String message = StartingPromotionManager.getErrorMessage(this.fragment.getActivity(), result.getErrorCode());
            SdkUtil.showDialogWithListener(this.fragment.getActivity(), message, false, new PromotionDismissListener(this));
        }

    }
}
