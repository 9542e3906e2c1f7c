/*
 * Handles a tap on one provider row of the login popup. The activity, login type and result
 * callback come from the fragment's callback object, cast to LoginCancelCallback. Any provider
 * other than the guest code starts GameSdkHelper.loginImpl at once. The guest code first shows a
 * confirmation dialog whose OK button retries the login through RetryClickListener, while its
 * cancel button and cancellation report to the same callback.
 */
package app.login.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.ResultCallback;
import app.bridge.StringIds;
import app.bridge.PlayerProfile.IdpType;
import app.elneria.SdkUtil;

public class IdpItemClickListener implements View.OnClickListener {
    public final LoginPopupFragment fragment;
    public final String idpName;

    public IdpItemClickListener(LoginPopupFragment fragment, String idpName) {
        this.fragment = fragment;
        this.idpName = idpName;
    }

    @Override
    public void onClick(View v) {
        LoginCancelCallback listener = (LoginCancelCallback) LoginPopupFragment.getCallback(this.fragment);
        String idpName = this.idpName;
        Activity activity = listener.activity;
        LoginType loginType = listener.handler;
        ResultCallback callback = listener.callback;
        Logger2.debug("LoginUIManager", "showLoginCheckPopup: " + idpName);
        // The guest code is matched ignoring case, the same way LoginPopupFragment matched it when
        // building the row.
        if(!IdpType.Guest.code.equalsIgnoreCase(idpName)) {
            GameSdkHelper.loginImpl(activity, idpName, loginType, callback);
        } else {
            AlertDialog.Builder builder = SdkUtil.createDialogBuilder(activity);
            builder.setTitle(StringIds.kakao_game_sdk_login_idp_guest_check_title);
            builder.setMessage(StringIds.kakao_game_sdk_login_idp_guest_check_desc);
            builder.setPositiveButton(StringIds.zinny_sdk_common_button_ok, new RetryClickListener(activity, idpName, loginType, callback));
            builder.setNegativeButton(StringIds.zinny_sdk_common_button_cancel, new CallbackErrorClickListener(callback));
            builder.setCancelable(true);
            builder.setOnCancelListener(new CancelCallbackListener(callback));
            SdkUtil.showDialogBuilder(builder);
        }
        // The popup closes in both branches, before the guest confirmation has been answered.
        this.fragment.dismiss();
    }
}
