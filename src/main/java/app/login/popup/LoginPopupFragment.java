/*
 * Shows the login or connect popup listing identity providers. createView inflates the layout,
 * sets the title by loginType, picks portrait or landscape containers and fills them through
 * addIdpItems, which attaches an IdpItemClickListener to each row. The close button, the back key
 * and a null idpList all end in the callback's cancel. The view is rebuilt and the window width
 * recomputed through updateWindowWidth on every resume and each orientation change, so the fields
 * are reread each time. onStart dims the screen behind the dialog.
 */
package app.login.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bridge.DimenRes;
import app.bridge.DrawableIds;
import app.bridge.LayoutRes;
import app.bridge.Logger2;
import app.bridge.SdkIdResources;
import app.bridge.StringIds;
import app.bridge.StyleRes;
import app.core.SessionManager;
import app.bridge.PlayerProfile.IdpType;
import app.elneria.SdkUtil;

import java.util.List;

public class LoginPopupFragment extends DialogFragment {
    /**
     * Cast to LoginCancelCallback by the close, back-key and row listeners and by onCreateDialog;
     * the close and row listeners use it without a null check.
     */
    public LoginCallback callback;
    /**
     * Row order follows this list; null makes createView return null, and dialog creation then
     * cancels.
     */
    public List<String> idpList;
    /**
     * CONNECT switches the title and row texts to connect wording; any other value, including
     * null, gets login wording.
     */
    public LoginType loginType;
    /**
     * Replaced by each createView call.
     */
    public TextView titleView;
    /**
     * -1 means no recorded orientation, so the next configuration change rebuilds the view.
     */
    public int orientation = -1;

    public LoginPopupFragment() {
    }

    /**
     * Static accessor used by the listener classes in this package.
     */
    public static LoginCallback getCallback(LoginPopupFragment fragment) {
        return fragment.callback;
    }

    public final View createView() {
        View view = this.getActivity().getLayoutInflater().inflate(LayoutRes.kakao_game_sdk_login, null);
        this.titleView = (TextView)view.findViewById(SdkIdResources.kakao_game_login_title);
        if(this.loginType == LoginType.CONNECT) {
            this.titleView.setText(StringIds.kakao_game_sdk_connect_title);
        } else {
            this.titleView.setText(SessionManager.getResourceString("kakao_game_sdk_login_title"));
        }
        // Checked before any list access; onCreateDialog treats the resulting null view as a
        // cancel.
        if (this.idpList == null) {
            return null;
        }
        if (SdkUtil.isPortrait(getActivity())) {
            // Portrait uses one list container; a single provider also makes the bottom view
            // visible.
            if (this.idpList.size() == 1) {
                View idpImg = view.findViewById(SdkIdResources.kakao_game_login_bottom);
                idpImg.setVisibility(View.VISIBLE);
            }
            ViewGroup idpView = (ViewGroup) view.findViewById(SdkIdResources.kakao_game_login_idp_list);
            addIdpItems(idpView, this.loginType);
        } else {
            View idpLayoutView;
            // Landscape has separate single-item and multi-item containers, and only the chosen
            // one is made visible.
            if (this.idpList.size() == 1) {
                idpLayoutView = view.findViewById(SdkIdResources.kakao_game_login_land_single_item);
            } else {
                idpLayoutView = view.findViewById(SdkIdResources.kakao_game_login_land_multi_item);
            }

            idpLayoutView.setVisibility(View.VISIBLE);
            ViewGroup idpView = (ViewGroup) idpLayoutView.findViewById(SdkIdResources.kakao_game_login_idp_list);
            addIdpItems(idpView, this.loginType);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // Only displays of exactly 1024x768 or 1280x960 pixels get the adjusted margins, and
            // only with the width as the larger side.
            boolean flag = height == 768 && width == 1024 || height == 960 && width == 1280;
            if (flag) {
                RelativeLayout.LayoutParams titleViewParams = (RelativeLayout.LayoutParams) this.titleView.getLayoutParams();
                // The title is moved down by the exit-side-margin dimension.
                titleViewParams.topMargin = this.getActivity().getResources().getDimensionPixelSize(DimenRes.sdk_login_exit_side_margin);
                this.titleView.setLayoutParams(titleViewParams);
                // With several providers, the image is hidden and the list is stretched to full
                // width between equal side margins, centred horizontally; fresh params replace
                // whatever the layout gave the list.
                if (this.idpList.size() > 1) {
                    View idpImg = idpLayoutView.findViewById(SdkIdResources.kakao_game_login_img);
                    idpImg.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams idpViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    idpViewParams.leftMargin = this.getActivity().getResources().getDimensionPixelSize(DimenRes.sdk_login_land_multi_side_margin);
                    idpViewParams.rightMargin = this.getActivity().getResources().getDimensionPixelSize(DimenRes.sdk_login_land_multi_side_margin);
                    idpViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    idpView.setLayoutParams(idpViewParams);
                }
            }
        }
        // Reached only with a non-null idpList, so the close button is wired on every view that is
        // returned.
        view.findViewById(SdkIdResources.kakao_game_login_close).setOnClickListener(new LoginCloseClickListener(this));
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.debug("LoginPopupFragment", "onConfigurationChanged!! : " + newConfig.orientation + "vs" +  this.orientation);

        if(this.orientation < 0 || newConfig.orientation != this.orientation) {
            // The dialog check guards configuration changes that arrive before onCreateDialog has
            // produced a dialog.
            if(this.getDialog() != null) {
                View view = this.createView();
                this.updateWindowWidth();
                this.getDialog().setContentView(view);
            }
        }

        // Recorded even when no dialog existed, so a later change to the same orientation skips
        // the rebuild.
        this.orientation = newConfig.orientation;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = this.createView();
        // A null view means idpList was null; the callback is cancelled instead of showing an
        // empty popup, and only an error is logged when there is no callback.
        if(view == null) {
            if (callback != null){
                ((LoginCancelCallback)this.callback).cancel();
            } else {
                Logger2.error("LoginPopupFragment", "callbackListener is null.");
            }
            return null;
        } else {
            // Reset so that the first configuration change after creation always rebuilds.
            this.orientation = -1;
            // Below API 21 the builder gets a ContextThemeWrapper with the AppCompat dialog style;
            // from 21 on, the font scale is reset first and the activity is used directly.
            if (Build.VERSION.SDK_INT < 21) {
                return (new AlertDialog.Builder(new ContextThemeWrapper(this.getActivity(), StyleRes.Theme_AppCompat_Dialog))
                        .setView(view)).create();
            }
            SdkUtil.resetFontScale(getActivity());
            return (new AlertDialog.Builder(this.getActivity()))
                    .setView(view).create();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(this.getDialog() != null) {
            // These window settings apply only when the fragment is shown as a dialog; the key
            // listener sends a back-key release to the callback's cancel.
            this.getDialog().requestWindowFeature(1);
            this.getDialog().setCanceledOnTouchOutside(false);
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.getDialog().setOnKeyListener(new LoginKeyListener(this));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        if(this.getDialog() != null) {
            // A fresh view and width are built on every resume, replacing the ones from
            // onCreateDialog, so returning to the activity also picks up the current orientation.
            View view = this.createView();
            this.updateWindowWidth();
            this.getDialog().setContentView(view);
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        if(this.getDialog() != null) {
            Window window = this.getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The 0.88 dim level has effect only with FLAG_DIM_BEHIND set, so both are applied
            // together.
            params.dimAmount = 0.88F;
            params.flags = params.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
        }
    }

    // shows the fragment, then re-centres the dialog window if it already exists
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            super.show(fragmentManager, tag);
            if (this.getDialog() == null) {
                return;
            }
            RelativeLayout.LayoutParams decorParams = (RelativeLayout.LayoutParams) this.getDialog().getWindow().getDecorView().getLayoutParams();
            if (decorParams != null) {
                decorParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                this.getDialog().getWindow().getDecorView().setLayoutParams(decorParams);
            }
        } catch (IllegalStateException e) {
            // IllegalStateException, which fragment transactions throw when committed after the
            // host state is saved, is logged and swallowed so that the call does not crash.
            Logger2.debug("LoginPopupFragment", "Show Exception", e);
        }
    }

    /**
     * Adds one row per provider name to parent, in list order; a duplicated name gives a
     * duplicated row.
     */
    public final void addIdpItems(ViewGroup parent, LoginType loginType) {
        Activity activity = this.getActivity();

        for (String idpName : this.idpList) {
            View idpItem = null;
            // Names are matched ignoring case against four IdpType codes; each match inflates the
            // same item layout and differs only in background and icon.
            if (IdpType.Kakao.code.equalsIgnoreCase(idpName)) {
                idpItem = SdkUtil.inflateLayout(activity, LayoutRes.kakao_game_sdk_login_item);
                idpItem.setBackgroundResource(DrawableIds.login_bg_popup_talk);
                ImageView icon = (ImageView) idpItem.findViewById(SdkIdResources.kakao_game_login_idp_item_icon);
                icon.setImageResource(DrawableIds.login_ico_talk_black);
            } else if (IdpType.Facebook.code.equalsIgnoreCase(idpName)) {
                idpItem = SdkUtil.inflateLayout(activity, LayoutRes.kakao_game_sdk_login_item);
                idpItem.setBackgroundResource(DrawableIds.login_bg_popup_fb);
                ImageView icon = (ImageView) idpItem.findViewById(SdkIdResources.kakao_game_login_idp_item_icon);
                icon.setImageResource(DrawableIds.login_ico_fb_white);
            } else if (IdpType.Google.code.equalsIgnoreCase(idpName)) {
                idpItem = SdkUtil.inflateLayout(activity, LayoutRes.kakao_game_sdk_login_item);
                idpItem.setBackgroundResource(DrawableIds.login_bg_popup_google);
                ImageView icon = (ImageView) idpItem.findViewById(SdkIdResources.kakao_game_login_idp_item_icon);
                icon.setImageResource(DrawableIds.login_ico_google);
            } else if (IdpType.Guest.code.equalsIgnoreCase(idpName)) {
                idpItem = SdkUtil.inflateLayout(activity, LayoutRes.kakao_game_sdk_login_item);
                idpItem.setBackgroundResource(DrawableIds.login_bg_popup_guest);
                ImageView icon = (ImageView) idpItem.findViewById(SdkIdResources.kakao_game_login_idp_item_icon);
                icon.setImageResource(DrawableIds.login_ico_guest);
            }

            // Unknown names leave idpItem null and are only logged in the else branch.
            if (idpItem != null) {
                // The resource name uses idpName as given, so its exact case matters here even
                // though the matching above ignores case.
                String idpNameForDisplay = SdkUtil.getStringResByName(activity, "kakao_game_sdk_idp_" + idpName);

                TextView textView = (TextView) idpItem.findViewById(SdkIdResources.kakao_game_login_idp_item_name);
                // The IdpType.Guest and IdpType.Facebook rows get white text.
                if (IdpType.Guest.code.equalsIgnoreCase(idpName) || IdpType.Facebook.code.equalsIgnoreCase(idpName))
                    textView.setTextColor(Color.WHITE);
                // Connect mode uses a fixed string for IdpType.Kakao and the formatted connect
                // string with the display name for the rest; login mode has fixed strings for
                // IdpType.Kakao and IdpType.Guest.
                if (loginType == LoginType.CONNECT) {
                    if (IdpType.Kakao.code.equalsIgnoreCase(idpName)) {
                        textView.setText(StringIds.kakao_game_sdk_connect_idp_kakao);
                    } else {
                        textView.setText(SdkUtil.getStringFormatted(activity, StringIds.kakao_game_sdk_connect_idp, new Object[]{idpNameForDisplay}));
                    }
                } else {
                    if (IdpType.Kakao.code.equalsIgnoreCase(idpName)) {
                        textView.setText(StringIds.kakao_game_sdk_login_idp_kakao);
                    } else if (IdpType.Guest.code.equalsIgnoreCase(idpName)) {
                        textView.setText(StringIds.kakao_game_sdk_login_idp_guest);
                    } else {
                        textView.setText(SdkUtil.getStringFormatted(activity, StringIds.kakao_game_sdk_login_idp, new Object[]{idpNameForDisplay}));
                    }
                }
                parent.addView(idpItem);
                // Each row's listener keeps the provider name that the row was built for.
                idpItem.setOnClickListener(new IdpItemClickListener(this, idpName));
            } else {
                Logger2.error("LoginPopupFragment", "Not Exist Idp View: " + idpName);
            }
        }

    }

    /**
     * Sets the dialog window width to the preset popup width for the current orientation, shrunk
     * to fit the screen minus one side margin on each side.
     */
    public final void updateWindowWidth() {
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        int width = SdkUtil.getScreenWidth(this.getActivity());
        int margin;
        int popupWidth;
        if(SdkUtil.isPortrait(this.getActivity())) {
            margin = this.getActivity().getResources().getDimensionPixelSize(DimenRes.sdk_login_port_side_margin);
            popupWidth = this.getActivity().getResources().getDimensionPixelSize(DimenRes.sdk_login_port_dialog_width);
        } else {
            popupWidth = this.getActivity().getResources().getDimensionPixelSize(DimenRes.sdk_login_land_dialog_width);
            margin = this.getActivity().getResources().getDimensionPixelSize(DimenRes.sdk_login_land_side_margin);
        }

        // Example: a screen width of 1080 and a margin of 40 leave 1000; a popup width of 900 is
        // used as is, while one of 1100 is cut to 1000.
        width -= margin * 2;
        if(width < popupWidth) {
            params.width = width;
        } else {
            params.width = popupWidth;
        }
        this.getDialog().getWindow().setAttributes(params);
    }

    /**
     * Has no methods; wherever it is used, the code casts it to LoginCancelCallback.
     */
    public interface LoginCallback {
    }
}
