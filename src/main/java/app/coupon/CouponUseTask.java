/*
 * Redeems a coupon code. onPreExecute shows the progress indicator. doInBackground posts appId,
 * playerId and the code to CouponApi.useForAppUri and turns the reply into a Result. onPostExecute
 * hides the indicator; on success it dismisses the coupon dialog and delivers the result, and on
 * failure it shows a message for the error code. Failures never reach the callback; the coupon
 * dialog stays open so the user can correct the code and retry.
 */
package app.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import app.bridge.Result;
import app.bridge.Logger2;
import app.bridge.ResultCallback;
import app.bridge.StringIds;
import app.core.SessionManager;
import app.elneria.SdkUtil;
import app.permission.LoadingHelper;
import app.server.CallResult;
import app.server.ServerRequest;
import app.server.ServerService;

import app.shared.helpers.outline.ErrorResults;

public final class CouponUseTask extends AsyncTask {
    public final LoadingHelper progress;
    public final String couponCode;
    public final Activity activity;
    public final Dialog dialog;
    public final ResultCallback callback;

    public CouponUseTask(LoadingHelper progress, String couponCode, Activity activity, Dialog dialog, ResultCallback callback) {
        this.progress = progress;
        this.couponCode = couponCode;
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        // Runs on the UI thread before the background request starts.
        progress.show();
    }

    @Override
    public Object doInBackground(Object[] params) {
        Result r = null;
        String couponCode = this.couponCode;

        try {
            ServerRequest request = new ServerRequest(CouponApi.useForAppUri);
            request.addBody("appId", SessionManager.instance.config.getAppId());
            request.addBody("playerId", SessionManager.instance.getPlayerId());
            request.addBody("couponCode", couponCode);
            // The request blocks until the server answers, which is why it runs in doInBackground.
            CallResult res = ServerService.requestServer(request);

            if (res.isSuccess())
            {
                r = Result.success();
            }
            else
            {
                r = new Result(res);
            }
        }
        catch (Exception ex)
        {
            // Any exception from building or sending the request becomes an error Result with code
            // 4001.
            r = ErrorResults.fromException(ex, "CouponService", ex, 4001);
        }

        r = new Result(r);

        if (r.isSuccess())
        {
            // On success the success string is shown in an alert before the result reaches
            // onPostExecute.
            String message = SdkUtil.getStringRes(this.activity, StringIds.zinny_sdk_coupon_success);

            SdkUtil.showAlertDialog(this.activity, message, true);
        }

        return r;
    }

    @Override
    public void onPostExecute(Object result) {
        Result r = (Result) result;

        // Hidden for both outcomes, before any dialog is dismissed or shown.
        this.progress.hide();

        Logger2.debug("CouponManager", "CouponService.useCoupon: " + r);
        if (r.isSuccess())
        {
            // The dialog is dismissed before the callback runs, so the caller gets control with
            // the coupon popup already gone.
            this.dialog.dismiss();

            if (this.callback != null)
            {
                this.callback.deliver(r);
            }
        }
        else
        {
            Activity activity = this.activity;
            int code = r.getCode();
            String errorMessage;

            // Each listed code (403, 503, 469, 460 to 465) picks its own string resource. Any
            // other code fills the common error message with the number, e.g. 500 gives the common
            // text formatted with 500.
            if (code == 403) {
                errorMessage = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_coupon_error_invalid);
            } else if (code == 503) {
                errorMessage = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_coupon_error_server);
            } else if (code == 469) {
                errorMessage = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_coupon_error_ddos);
            } else {
                switch (code) {
                    case 460: {
                        errorMessage = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_coupon_error_used);
                        break;
                    }
                    case 461: {
                        errorMessage = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_coupon_error_soldout);
                        break;
                    }
                    case 462: {
                        errorMessage = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_coupon_error_expired);
                        break;
                    }
                    case 463: {
                        errorMessage = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_coupon_error_exceed);
                        break;
                    }
                    case 464: {
                        errorMessage = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_coupon_error_not_owner);
                        break;
                    }
                    case 465: {
                        errorMessage = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_coupon_error_progress);
                        break;
                    }
                    default: {
                        errorMessage = SdkUtil.getStringFormatted(activity, StringIds.zinny_sdk_error_msg_common, new Object[]{Integer.valueOf(code)});
                        break;
                    }
                }
            }

            // The error is shown over the still-open coupon dialog, and the callback is not
            // called.
            SdkUtil.showMessageDialog(this.activity, errorMessage);
        }
    }
}
