/*
 * Resolves the DatePickerTask's ContentLock with the Boolean Result it receives, setting the
 * content first and unlocking second.
 */
package app.login.popup;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class BooleanResultCallback implements ResultCallback<Boolean>
{
	public final DatePickerTask task;

	public BooleanResultCallback(DatePickerTask task)
	{
		this.task = task;
	}

	@Override
	public void deliver(final Result<Boolean> v)
	{
		task.future.setContent(v);
		task.future.unlock();
	}
}
