/*
 * Shows a birth-date dialog for an age check. createView inflates the layout, caps the picker at
 * the current time from SessionManager.instance.elneria and presets it 20 years back. It also
 * fills the description with ageLimit and wires the button to AgeCheckClickListener.
 * onCreateDialog wraps that view in an AlertDialog, and onCreateView blocks outside-touch cancel
 * and adds DatePickerKeyListener. An orientation change rebuilds the view, and the button and
 * back-key listeners reach listener and the picker through the static getters.
 */
package app.login.popup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import app.bridge.LayoutRes;
import app.bridge.Logger2;
import app.bridge.SdkIdResources;
import app.bridge.StyleRes;
import app.core.SessionManager;
import app.elneria.DateProvider;
import app.elneria.SdkUtil;

import java.util.Calendar;

public class CoppaDatePickerFragment extends DialogFragment {
    /**
     * When null, the button only dismisses and the back key delivers nothing; otherwise both
     * listeners cast it to DatePickerCallback.
     */
    public CoppaDatePickerFragment.AgeCheckCallback listener;
    /**
     * Read only in createView, so a change takes effect only when the view is next built.
     */
    public int ageLimit;
    public DatePicker datePicker;
    /**
     * -1 marks no recorded orientation, which makes the next configuration change rebuild the
     * view.
     */
    public int orientation = -1;

    public CoppaDatePickerFragment() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilding creates a fresh picker reset to the preset date, so a date the user already
        // picked is lost on rotation.
        if(this.orientation < 0 || newConfig.orientation != this.orientation) {
            View view = this.createView();
            this.getDialog().setContentView(view);
        }

        this.orientation = newConfig.orientation;
        Logger2.debug("DatePickerFragment", "onConfigurationChanged!! : " + newConfig.toString() + " orientation: " + this.orientation);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = this.createView();
        // Reset after building so that the first configuration change always rebuilds.
        this.orientation = -1;
        return Build.VERSION.SDK_INT < 23?(new AlertDialog.Builder(new ContextThemeWrapper(this.getActivity(), StyleRes.Theme_AppCompat_Dialog))
            .setView(view)).create():(new AlertDialog.Builder(this.getActivity()))
            .setView(view).create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(this.getDialog() != null) {
            this.getDialog().setCanceledOnTouchOutside(false);
            this.getDialog().setOnKeyListener(new DatePickerKeyListener(this));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final View createView() {
        View view = this.getActivity().getLayoutInflater().inflate(LayoutRes.kakao_game_sdk_coppa, null);
        this.datePicker = (DatePicker)view.findViewById(SdkIdResources.kakao_game_coppa_datePicker);
        DateProvider now = SessionManager.instance.elneria;
        Calendar instance = now.getCalendar();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DATE);
        this.datePicker.setMaxDate(now.getTimeInMillis());

        // Month and day come from the same calendar as the max date, so the preset is today's
        // month and day 20 years earlier, well below the cap.
        this.datePicker.updateDate(year - 20, month, day);
        Logger2.debug("DatePickerFragment", "year: " + year + " month: " + month + " day: " + day);
        TextView desc = (TextView)view.findViewById(SdkIdResources.kakao_game_coppa_desc);
        desc.setText(SdkUtil.getFormattedStringRes(this.getActivity(), "kakao_game_sdk_coppa_game_desc", new Object[]{Integer.valueOf(this.ageLimit)}));

        Button btn = (Button)view.findViewById(SdkIdResources.kakao_game_coppa_button);
        btn.setOnClickListener(new AgeCheckClickListener(this));
        return view;
    }

    public static CoppaDatePickerFragment.AgeCheckCallback getListener(CoppaDatePickerFragment fragment) {
        return fragment.listener;
    }

    public static DatePicker getDatePicker(CoppaDatePickerFragment fragment) {
        return fragment.datePicker;
    }

    public interface AgeCheckCallback {
    }


}
