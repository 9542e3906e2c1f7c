// Stand-in for the maker SDK's AuthorizedApiRequest: an ApiRequest sent with the session's access token.
package com.kakao.auth.network;

import com.kakao.auth.Session;
import com.kakao.network.ApiRequest;

import java.util.Map;

public abstract class AuthorizedApiRequest extends ApiRequest {
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("Authorization", "Bearer " + Session.getCurrentSession().getTokenInfo().getAccessToken());
        return headers;
    }

    /** An authorized request to a path of the server, with the given method and params. */
    public static class Simple extends AuthorizedApiRequest {
        private final String method;
        private final String path;
        private final Map<String, String> params;

        public Simple(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        @Override
        public String getUrl() {
            return path;
        }

        @Override
        public String getMethod() {
            return method;
        }

        @Override
        public Map<String, String> getParams() {
            return params == null ? super.getParams() : params;
        }
    }
}
