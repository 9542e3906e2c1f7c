/*
 * Uncaught-exception handler that logs the throwable and builds a text description of it and its
 * direct cause. It reports the throwable as a "Crash" with code 4001, then hands the same thread
 * and throwable to the handler it wraps, if there is one.
 */
package app.kakao.logging;

import app.common.util.helpers.ErrorResults;
import app.bridge.Logger2;
import app.bridge.Result;
import app.auth.AuthSession;
import app.server.ServerRequest;
import app.server.ServerResponse;

import com.kakaogame.idp.IdpAccount;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.LinkedHashMap;

public final class CrashLogHandler implements UncaughtExceptionHandler
{
	/**
	 * originHandler may be null; the exception is then only logged and reported here.
	 */
	public CrashLogHandler( UncaughtExceptionHandler originHandler )
	{
		this.originHandler = originHandler;
	}
	
	@Override
	public void uncaughtException( Thread thread , Throwable e )
	{
		Logger2.error( "ErrorLogManager" , "uncaughtException in " + thread , e );
		
		String str = ErrorLogManager.describe( e );
		
		// Only the immediate cause is appended, joined by " > "; deeper causes in the chain are
		// not walked.
		if( e.getCause() != null )
		{
			str = ErrorResults.withSeparator( str , " > " ).append( ErrorLogManager.describe( e.getCause() ) ).toString();
		}
		
		LinkedHashMap linkedHashMap = new LinkedHashMap();
		linkedHashMap.put( "exception" , str );
		
		// The report is made before delegating, so it is not skipped if the wrapped handler never
		// returns.
		ErrorLogManager.report( "Crash" , 4001 , (ServerRequest)null , (ServerResponse)null , (Result)null , (AuthSession)null , (IdpAccount)null , (Throwable) e , "" );
		
		// 기존 핸들러에 전달
		if( originHandler != null )
		originHandler.uncaughtException( thread , e );
	}
	
	public final UncaughtExceptionHandler originHandler;
}
