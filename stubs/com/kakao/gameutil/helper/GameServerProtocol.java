// Stand-in for the maker SDK's GameServerProtocol: the API proxy authority, that of the server set by "kakao.server".
package com.kakao.gameutil.helper;

import com.kakao.network.NetworkService;

import java.net.URI;

public class GameServerProtocol {
    public static final String API_PROXY_AUTHORITY = URI.create(NetworkService.serverUrl).getAuthority();
}
