/*
 * When a result fails and carries a data map, the map is passed to ErrorLogManager.report;
 * otherwise nothing happens.
 */
package app.kakao.logging;

import app.bridge.Result;
import app.bridge.ResultCallback;

import java.util.Map;

public final class PlayerLogCallback implements ResultCallback<Map<String, Object>>
{
	@Override
	public final void deliver( Result<Map<String, Object>> result )
	{
		Map<String,Object> logData = (Map<String,Object>) result.getData();
		
		if( !result.isSuccess() && logData != null )
		{
			ErrorLogManager.report( logData );
		}
	}
}
