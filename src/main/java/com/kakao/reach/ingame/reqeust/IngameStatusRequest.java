/*
 * Describes an authorized GET request whose URL joins the game API proxy authority with the
 * in-game status path.
 */
package com.kakao.reach.ingame.reqeust;

import com.kakao.auth.network.AuthorizedApiRequest;
import com.kakao.gameutil.helper.GameServerProtocol;

public class IngameStatusRequest extends AuthorizedApiRequest {

	@Override
	public String getUrl() {
		return createBaseURL(GameServerProtocol.API_PROXY_AUTHORITY, "reach/v1/ingame/status");
	}

	@Override
	public String getMethod() {
		return "GET";
	}
}
