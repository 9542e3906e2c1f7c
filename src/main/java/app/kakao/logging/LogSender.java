/*
 * Contract for a log backend that is set up with an Android Context, records named events with
 * string maps, attaches timestamp data to an event id, and flushes.
 */
package app.kakao.logging;

import android.content.Context;

import java.util.Map;

public interface LogSender
{
	void initialize( Context context );
	
	void logEvent( String filename , Map<String, String> extraData );
	
	long logEventId( String filename , Map<String, String> extraData );
	
	void logWithTimestamp( long logId , Map<String, String> timestamp );
	
	void flush( String message );
	
	String getSessionId();
}
