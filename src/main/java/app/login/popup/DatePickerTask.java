/*
 * Shows a CoppaDatePickerFragment with the given year as its ageLimit and a DatePickerCallback as
 * its listener. The outcome reaches the ContentLock through BooleanResultCallback.
 */
package app.login.popup;

import android.app.Activity;
import android.app.FragmentManager;

import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.util.ContentLock;

public final class DatePickerTask implements Runnable
{
	public final Activity activity;
	public final int year;
	public final ContentLock future;

	public DatePickerTask(Activity activity, final int year, final ContentLock future)
	{
		this.activity = activity;
		this.year = year;
		this.future = future;
	}

	@Override
	public void run()
	{
		final Activity activity = this.activity;
		final int year = this.year;
		// Created outside the try so the catch branch can resolve the same lock.
		final ResultCallback<Boolean> callback = new BooleanResultCallback(this);
		try
		{
			final FragmentManager fm = activity.getFragmentManager();
			final DatePickerCallback listener = new DatePickerCallback(year, callback);
			final CoppaDatePickerFragment dialog = new CoppaDatePickerFragment();
			dialog.listener = listener;
			dialog.ageLimit = year;
			// commitAllowingStateLoss lets the add go ahead even after the activity has saved its
			// state, where commit would throw.
			fm.beginTransaction().add(dialog, "date_picker").commitAllowingStateLoss();
		}
		catch (Exception e)
		{
			// Any failure while adding the fragment is logged and turned into code 4001 with the
			// exception text, so the waiting side is still released.
			Logger2.error("LoginUIManager", "Exception in DatePickerDialog:" + e, e);
			final Result<Boolean> result = Result.create(4001, e.toString());
			callback.deliver(result);
		}
	}
}
