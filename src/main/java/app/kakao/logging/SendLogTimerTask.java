/*
 * Timer job that, on each run, sends the pending player game data and summary logs for the user it
 * was created with.
 */
package app.kakao.logging;

import app.bridge.Logger2;

public class SendLogTimerTask implements Runnable
{
	public SendLogTimerTask( PlayerLogListener listener , String userId )
	{
		this.userId = userId;
	}
	
	@Override
	public void run()
	{
		Logger2.debug( "PlayerLogManager", "OnTimerTask" );
		PlayerLogManager.sendPlayerGameData( userId );
		PlayerLogManager.sendSummaryLogs( userId );
	}
	
	public final String userId;
}
