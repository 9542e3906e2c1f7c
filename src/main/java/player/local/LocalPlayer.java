/*
 * Adds an update that sends new field values to PlayerService and, only if it succeeds, merges
 * them into this player's local data.
 */
package player.local;

import app.bridge.Logger2;
import app.bridge.Result;
import app.common.util.support.ErrorResults;

import java.util.Map;

public class LocalPlayer extends Player {
	public LocalPlayer(Map<String, Object> params) {
		super(params);
	}

	
	public Result<Void> updatePlayer(Map<String, Object> params) {
		try {
			Result<Void> result = PlayerService.requestUpdate(params);
			Logger2.debug("LocalPlayer", "updatePlayer: "+result);
			// On failure local data stays untouched, so it never holds values the service refused.
			if (result.isSuccess()) {
				if (data != null) {
					data.putAll(params);
				}
			}
			return result;
		} catch (Exception e) {
			// Exceptions become an error Result with code 4001 rather than being thrown.
			return ErrorResults.fromException(e, "LocalPlayer", e, 4001);
		}
	}
}
