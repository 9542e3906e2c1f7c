/*
 * Carries the year and ResultCallback handed in by DatePickerTask, which installs it as the
 * CoppaDatePickerFragment listener.
 */
package app.login.popup;

import app.bridge.ResultCallback;

public final class DatePickerCallback implements CoppaDatePickerFragment.AgeCheckCallback{
    public final int year;
    public final ResultCallback callback;

    public DatePickerCallback(final int year, final ResultCallback callback) {
        this.year = year;
        this.callback = callback;
    }
}
