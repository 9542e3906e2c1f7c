/*
 * Handles the confirm tap on the birth-date dialog. When the fragment has a listener, it reads the
 * picked date and compares it with the current date from SessionManager.instance.elneria, using
 * the listener's year threshold. It then delivers that Boolean through the listener's callback as
 * a success Result. The fragment is dismissed whether or not a listener was set.
 */
package app.login.popup;

import android.view.View;

import app.bridge.Result;
import app.core.SessionManager;

import java.util.Calendar;

public  class AgeCheckClickListener implements View.OnClickListener {
    public final CoppaDatePickerFragment fragment;

    public AgeCheckClickListener(CoppaDatePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The listener is read again below and cast to DatePickerCallback, so any other
        // AgeCheckCallback implementation would fail the cast.
        if(CoppaDatePickerFragment.getListener(this.fragment) != null) {
            // DatePicker months and Calendar.MONTH are both zero-based, so the month comparison
            // below compares like with like.
            int year = CoppaDatePickerFragment.getDatePicker(fragment).getYear();
            int month = CoppaDatePickerFragment.getDatePicker(fragment).getMonth();
            int day = CoppaDatePickerFragment.getDatePicker(fragment).getDayOfMonth();
            DatePickerCallback listener = (DatePickerCallback) CoppaDatePickerFragment.getListener(this.fragment);
            int checkAge = listener.year;
            // debug message is built but never logged
            new StringBuilder("year: ").append(year).append(" month: ").append(month).append(" day: ").append(day).toString();
            Calendar now = SessionManager.instance.elneria.getCalendar();
            int yearNow = now.get(Calendar.YEAR);
            int monthNow = now.get(Calendar.MONTH);
            int dayNow = now.get(Calendar.DATE);
            new StringBuilder("year: ").append(yearNow).append(" month: ").append(monthNow).append(" day: ").append(dayNow).toString();
            // true when at least checkAge full years have passed since the picked date
            boolean result = yearNow - year > checkAge || yearNow - year == checkAge && (monthNow > month || monthNow == month && dayNow >= day);
            // Example: threshold 20, year difference 20, same month, picked day 10 and today's day
            // 9 gives false; today's day 10 gives true.
            listener.callback.deliver(Result.success(Boolean.valueOf(result)));
        }

        this.fragment.dismiss();
    }

}
