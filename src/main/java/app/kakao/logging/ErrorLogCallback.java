/*
 * Callback that forwards the data map of a failed result to ErrorLogManager.report; successful
 * results and failures with null data are dropped.
 */
package app.kakao.logging;

import app.bridge.Result;
import app.bridge.ResultCallback;

import java.util.Map;

public final class ErrorLogCallback implements ResultCallback<Map<String, Object>>
{
	@Override
	public final void deliver( Result<Map<String, Object>> result )
	{
		if( !result.isSuccess() && result.getData() != null )
		ErrorLogManager.report( result.getData() );
	}
}
