/*
 * Builds the logout or unregister confirmation dialog for one provider. The constructor prepares
 * the window, inflates the layout, styles the provider line by name and picks the title,
 * description and button text by mode. It hands the same ContentLock to the back-key, confirm and
 * cancel listeners, each of which sets a Result, unlocks the lock and dismisses the dialog.
 */
package app.login.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bridge.Result;
import app.bridge.DrawableIds;
import app.bridge.LayoutRes;
import app.bridge.SdkIdResources;
import app.bridge.StringIds;
import app.bridge.PlayerProfile.IdpType;
import app.elneria.SdkUtil;
import app.util.ContentLock;

public class LogoutPopupDialog extends Dialog {
    public LogoutPopupDialog(Activity activity, String idpName, PopupMode mode, ContentLock<Result<Void>> callback) {
        super(activity);
        this.requestWindowFeature(1);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        // Outside touches are ignored, leaving the back key and the two buttons to close the
        // dialog and fill the lock.
        this.setCanceledOnTouchOutside(false);
        this.setOnKeyListener(new LogoutKeyListener(this, callback));
        
        // The resource name is built from idpName as given, so its case must match the resource
        // even though the checks below ignore case.
        String idpNameForDisplay = SdkUtil.getStringResByName(activity, "kakao_game_sdk_idp_" + idpName);
        View view = SdkUtil.inflateLayout(activity, LayoutRes.kakao_game_sdk_logout_popup);

        TextView title = (TextView)view.findViewById(SdkIdResources.kakao_game_sdk_logout_title);
        TextView desc = (TextView)view.findViewById(SdkIdResources.kakao_game_sdk_logout_desc);
        ImageView idpIcon  = (ImageView)view.findViewById(SdkIdResources.kakao_game_sdk_logout_idp_icon);
        TextView idpName2  = (TextView)view.findViewById(SdkIdResources.kakao_game_sdk_logout_idp_desc);
        View idpBar  = view.findViewById(SdkIdResources.kakao_game_sdk_logout_idp_line);
        // The provider line shows the formatted logout string with the display name, whatever the
        // provider.
        idpName2.setText(SdkUtil.getStringFormatted(activity, StringIds.kakao_game_sdk_logout_idp, new Object[]{idpNameForDisplay}));

        // Icon and bar are matched ignoring case; an unknown provider keeps whatever the layout
        // defines.
        if(IdpType.Kakao.code.equalsIgnoreCase(idpName)) {
            idpIcon.setImageResource(DrawableIds.login_ico_talk_brown);
            idpBar.setBackgroundResource(DrawableIds.login_img_popup_bar_talk);
        } else if(IdpType.Facebook.code.equalsIgnoreCase(idpName)) {
            idpIcon.setImageResource(DrawableIds.login_ico_fb_blue);
            idpBar.setBackgroundResource(DrawableIds.login_img_popup_bar_fb);
        } else if(IdpType.Google.code.equalsIgnoreCase(idpName)) {
            idpIcon.setImageResource(DrawableIds.login_ico_google);
            idpBar.setBackgroundResource(DrawableIds.login_img_popup_bar_google);
        } else if(IdpType.Guest.code.equalsIgnoreCase(idpName)) {
            idpIcon.setImageResource(DrawableIds.login_ico_guest_black);
            idpBar.setBackgroundResource(DrawableIds.login_img_popup_bar_guest);
        }

        TextView ok = (TextView)view.findViewById(SdkIdResources.kakao_game_sdk_logout_btn_ok);
        TextView cancel = (TextView)view.findViewById(SdkIdResources.kakao_game_sdk_logout_btn_cancel);
        // Only UNREGISTER takes this branch; LOGOUT and any other value, null included, get logout
        // wording.
        if(mode == PopupMode.UNREGISTER) {
            title.setText(StringIds.kakao_game_sdk_unregister_title);
            // IdpType.Kakao gets its own unregister description; every other provider shares one.
            if(IdpType.Kakao.code.equalsIgnoreCase(idpName)) {
                desc.setText(SdkUtil.getStringRes(activity, StringIds.kakao_game_sdk_unregister_desc_kakao));
            } else {
                desc.setText(SdkUtil.getStringRes(activity, StringIds.kakao_game_sdk_unregister_desc));
            }
            ok.setText(StringIds.kakao_game_sdk_unregister_btn);
        } else {
            title.setText(StringIds.kakao_game_sdk_logout_title);

            // The guest logout text is fixed, while other providers get the description formatted
            // with the display name.
            if(IdpType.Guest.code.equalsIgnoreCase(idpName)) {
                desc.setText(SdkUtil.getStringRes(activity, StringIds.kakao_game_sdk_logout_desc_guest));
            } else {
                desc.setText(SdkUtil.getStringFormatted(activity, StringIds.kakao_game_sdk_logout_desc, new Object[]{idpNameForDisplay}));
            }
            ok.setText(StringIds.kakao_game_sdk_logout_btn);
        }
        // Both buttons share the ContentLock given to the key listener, so all three paths report
        // into one lock.
        ok.setOnClickListener(new LogoutConfirmClickListener(this, callback));
        cancel.setOnClickListener(new LogoutCancelClickListener(this, callback));

        // The content view is set last, after every child has been filled and wired.
        this.setContentView(view);
    }
}
