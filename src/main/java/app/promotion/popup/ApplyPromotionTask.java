/*
 * Applies the promotion of an EndingPopupDialog after its image is clicked, then either closes the
 * dialog with the promotion's link or shows an error message. Only when withProgress is true is a
 * loading indicator shown in onPreExecute, the promotion applied in the background, and the
 * indicator hidden again in onPostExecute. On success the link is stored in the dialog before
 * dismiss, so DismissListener, which reads it in onDismiss, sees it.
 */
package app.promotion.popup;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.bridge.Result;
import app.elneria.SdkUtil;
import app.permission.LoadingHelper;

public class ApplyPromotionTask extends AsyncTask</*S*/ Object, /*U*/ Object, /*T*/ Object> {

    public final EndingPopupDialog dialog;
    public final boolean withProgress;
    public final LoadingHelper loadingHelper;

    @Override
    public void onPreExecute() {
        if (withProgress) {
            loadingHelper.show();
        }
    }

    public ApplyPromotionTask(EndingPopupDialog dialog, boolean withProgress, LoadingHelper loadingHelper) {
        this.dialog = dialog;
        this.withProgress = withProgress;
        this.loadingHelper = loadingHelper;
    }

    @Override
    public Object doInBackground(Object... objects) {
        // withProgress is true only for CLICK promotions (see EndingPopupDialog.handleClick);
        // other types return success without a server call, so a SHOW promotion already applied
        // when the popup appeared is not applied again.
        if (withProgress) {
            PromotionData promotion = EndingPopupDialog.getPromotion(this.dialog);
            Result<Void> result = promotion.apply();
            return new Result<Void>(result);
        }
        return Result.success();
    }

    @Override
    public void onPostExecute(Object res) {
        // The cast holds because each branch of doInBackground returns a Result.
        Result<Void> result = (Result<Void>) res;
        Activity localActivity;
        String message;
        String resultUrl;
        if (withProgress) {
            loadingHelper.hide();
        }
        if (result.isSuccess()) {
            resultUrl = EndingPopupDialog.getPromotion(this.dialog).getLinkUrl();
            // A null or empty link leaves the dialog open after a successful apply.
            if (!TextUtils.isEmpty(resultUrl)) {
                resultUrl = EndingPopupDialog.getPromotion(this.dialog).getLinkUrl();
                EndingPopupDialog.setResultUrl(this.dialog, resultUrl);
                this.dialog.dismiss();
                return;
            }
            return;
        }
        // On failure the error text for the result code is shown, the popup stays open, and the
        // message dialog's dismiss listener does nothing.
        localActivity = EndingPopupDialog.getActivity(this.dialog);
        message = StartingPromotionManager.getErrorMessage(localActivity, result.getCode());
        localActivity = EndingPopupDialog.getActivity(this.dialog);
        EmptyDismissListener listener = new EmptyDismissListener(this);
        SdkUtil.showDialogWithListener(localActivity, message, false, listener);
    }
}
