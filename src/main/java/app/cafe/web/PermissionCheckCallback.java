/*
 * Receives a permission check result and passes it straight on when the permission is granted.
 * Otherwise it checks activity and permission, then starts an asynchronous RequestPermissionTask
 * that reports to the same callback.
 */
package app.cafe.web;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.Logger2;
import app.bridge.RequestPermissionTask;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.elneria.SdkUtil;

public class PermissionCheckCallback implements ResultCallback<Boolean> {

    public final Activity activity;
    public final ResultCallback callback;
    public final String permission;

    public PermissionCheckCallback(CafeOptions dialog, ResultCallback callback, Activity activity, String permission) {
        this.callback = callback;
        this.activity = activity;
        this.permission = permission;
    }

    @Override
    public void deliver(Result<Boolean> result) {
        // Granted only when the check succeeded and its data is true; a failed check and a false
        // answer both lead to a request.
        if(result.isSuccess() && result.getData()) {
            callback.deliver(result);
        } else {
            Logger2.debug("KGApplication", "[requestPermission]: " + permission);
            if (callback == null) {
                Logger2.warn("KGApplication", "requestPermission: Invalid Parameter! 'callback' is null.");
            }
            if (activity == null) {
                // Bad arguments are reported as a failed Result with code 4000 and data false, and
                // no request starts.
                Result<Boolean> errorResult = new Result<>(4000, "'activity' is null.", false);
                if (callback != null) {
                    callback.deliver(errorResult);
                }
            } else if (TextUtils.isEmpty(permission)) {
                Result<Boolean> errorResult = new Result<>(4000, "'permission' is null.", false);
                if (callback != null) {
                    callback.deliver(errorResult);
                }
            } else {
                // The task is given the original callback, so the requester hears only the
                // request's outcome.
                SdkUtil.executeAsync(new RequestPermissionTask(activity, permission, callback));
            }
        }
    }
}
