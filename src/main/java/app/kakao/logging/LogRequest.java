/*
 * Holds a pair of keys for a call and a session key hashed from them. It stores an outcome as a
 * status-only call result under that hash, or sends the full result keyed by the pair.
 */
package app.kakao.logging;

import app.bridge.Result;
import app.core.SessionManager;
import app.server.CallResult;

public class LogRequest
{
	public LogRequest( String primaryKey , String secondaryKey )
	{
		this.primaryKey = primaryKey;
		this.secondaryKey = secondaryKey;
	}
	
	/**
	 * Example: keys "a" and "b" are hashed as "a_b". The plain constructor leaves sessionKey at 0,
	 * so storeResult needs an instance built here.
	 */
	public static LogRequest create( String primaryKey , String secondaryKey )
	{
		LogRequest request = new LogRequest( primaryKey , secondaryKey );
		request.sessionKey = SessionManager.instance.hashKey( primaryKey + "_" + secondaryKey );
		return request;
	}
	
	/**
	 * 결과 저장하기
	 * 
	 */
	public void storeResult( Result result )
	{
		CallResult callResult = CallResult.ofStatus( result.getCode() );
		SessionManager.instance.saveCallResult( sessionKey , callResult );
	}
	
	public void reportResult( Result result )
	{
		SessionManager.instance.sendResult( primaryKey , secondaryKey , result );
	}
	
	public String primaryKey;
	
	public String secondaryKey;
	
	public long sessionKey;
}
