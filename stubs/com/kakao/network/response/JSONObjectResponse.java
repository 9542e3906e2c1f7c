// Stand-in for the maker SDK's JSONObjectResponse: a response whose body is one JSON object.
package com.kakao.network.response;

public class JSONObjectResponse {
    private final ResponseBody body;

    public JSONObjectResponse(ResponseData data) {
        this(data.getStringData());
    }

    public JSONObjectResponse(String json) {
        body = new ResponseBody(json);
    }

    public ResponseBody getBody() {
        return body;
    }
}
