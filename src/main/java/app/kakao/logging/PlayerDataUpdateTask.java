/*
 * Posts the shared player game data map to the Open API update endpoint for one player, holding
 * the map's monitor for the whole request. On success it clears the map and removes the player's
 * saved "PlayerGameData" preference entry. On failure, or when the map is empty, nothing changes,
 * so a later run sends the same data again.
 */
package app.kakao.logging;

import app.bridge.Logger2;
import app.bridge.Result;
import app.elneria.SdkUtil;
import app.client.OpenApiService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 플레이어 데이터 업데이트 요청을 Open API에 보낸다
 *
 */
public final class PlayerDataUpdateTask implements Runnable
{
	public PlayerDataUpdateTask( String playerId )
	{
		this.playerId = playerId;
	}
	
	@Override
	public void run()
	{
		synchronized( PlayerLogManager.playerGameDataMap )
		{
			if( PlayerLogManager.playerGameDataMap.isEmpty() )
			{
				Logger2.debug( "PlayerLogManager", "playerGameDataMap is empty" );
				return;
			}
			
			Map<String, String> uriParams = new LinkedHashMap<>();
			uriParams.put( "playerId", playerId );
			Map<String, Object> gpcParams = new LinkedHashMap<>();
			// A copy is sent, so clearing the shared map afterwards cannot alter the request body.
			gpcParams.putAll( PlayerLogManager.playerGameDataMap );
			Result result = OpenApiService.postOpenApi( PlayerLogManager.Uris.updatePlayerGameDataOpenAPIUri, uriParams, gpcParams );
			Logger2.debug( "PlayerLogManager", "update player result : " + result );
			
			if( result.isSuccess() )
			{
				// 요청이 성공하면 플레이어 정보는 없어도 되므로 삭제
				PlayerLogManager.playerGameDataMap.clear();
				
				// A failure to remove the saved preference is only logged; the in-memory map is
				// already cleared by then.
				try
				{
					Logger2.debug( "PlayerLogManager", "clearPlayerGameData: " + playerId );
					SdkUtil.removePrefKey( PlayerLogManager.context, "PlayerGameData", playerId );
				}
				catch( Exception e )
				{
					Logger2.error( "PlayerLogManager", e.toString(), e );
				}
			}
		}
	}
	
	/**
	 * 플레이어 ID
	 */
	public final String playerId;
}
