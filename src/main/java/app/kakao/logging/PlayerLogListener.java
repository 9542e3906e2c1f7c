/*
 * Reacts to session events for player logging, each under PlayerLogManager.lock. On login it
 * restores saved game data and summary logs only when the in-memory copies are empty, sends both,
 * and starts a repeating SendLogTimerTask if no timer exists. Logout stops the timer and then
 * sends both once more. Pause only stops the timer, and connect does nothing.
 */
package app.kakao.logging;

import app.bridge.Logger2;
import app.core.RepeatingTimer;
import app.core.SessionManager;
import app.elneria.ElneriaConfig;
import app.elneria.SdkUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class PlayerLogListener implements SessionManager.LoginListener
{
	@Override
	public void onLogin( String userId )
	{
		synchronized( PlayerLogManager.lock )
		{
			// 이전 플레이어 정보 복원
			if( PlayerLogManager.playerGameDataMap.isEmpty() )
			{
				Map map = SdkUtil.loadPlayerGameData( userId );
				
				if( map != null )
				{
					// Both maps receive the restored data; only playerGameDataMap is cleared by a
					// successful send.
					PlayerLogManager.cachedPlayerGameDataMap.putAll( map );
					PlayerLogManager.playerGameDataMap.putAll( map );
				}
			}
			
			PlayerLogManager.sendPlayerGameData( userId );
			
			// 저장된 요약 로그 복원
			if( PlayerLogManager.summaryLogs.isEmpty() )
			{
				List list = SdkUtil.loadSummaryLogs( userId );
				
				if( list != null )
				PlayerLogManager.summaryLogs.addAll( list );
			}
			
			PlayerLogManager.sendSummaryLogs( userId );
			
			if( PlayerLogManager.sendTimer == null )
			{
				// 사용자 정보를 주기적으로 전송
				long interval = ElneriaConfig.getLongClamped( "sendingLogInterval" , TimeUnit.SECONDS.toMillis( 30 ) , TimeUnit.SECONDS.toMillis( 30 ) , TimeUnit.SECONDS.toMillis( 30 ) );
				Logger2.info( "PlayerLogManager" , "interval: " + interval );
				SendLogTimerTask task = new SendLogTimerTask( this , userId );
				PlayerLogManager.sendTimer = new RepeatingTimer( task , interval , interval );
				PlayerLogManager.sendTimer.startTimer();
			}
		}
	}
	
	@Override
	public void onConnect( String userId )
	{
	}
	
	@Override
	public void onLogout( String userId )
	{
		synchronized( PlayerLogManager.lock )
		{
			// 타이머 중지
			if( PlayerLogManager.sendTimer != null )
			{
				PlayerLogManager.sendTimer.stopTimer();
				// Nulling the field lets the next login create a fresh timer, since onLogin starts
				// one only when the field is null.
				PlayerLogManager.sendTimer = null;
			}
			
			PlayerLogManager.sendPlayerGameData( userId );
			PlayerLogManager.sendSummaryLogs( userId );
		}
	}
	
	@Override
	public void onPause()
	{
		synchronized( PlayerLogManager.lock )
		{
			// 타이머 중지
			if( PlayerLogManager.sendTimer != null )
			{
				PlayerLogManager.sendTimer.stopTimer();
				// After a pause, sending resumes only when the next onLogin starts a new timer.
				PlayerLogManager.sendTimer = null;
			}
		}
	}
}
