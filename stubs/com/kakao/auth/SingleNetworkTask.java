// Stand-in for the maker SDK's SingleNetworkTask: sends one ApiRequest synchronously.
package com.kakao.auth;

import com.kakao.network.ApiRequest;
import com.kakao.network.NetworkService;
import com.kakao.network.response.ResponseData;

import java.io.IOException;

public class SingleNetworkTask {
    public ResponseData requestApi(ApiRequest request) throws IOException {
        return new NetworkService().send(request);
    }
}
