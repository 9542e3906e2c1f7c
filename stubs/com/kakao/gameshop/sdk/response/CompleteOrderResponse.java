// Stand-in for the maker SDK's CompleteOrderResponse: the shop server's answer with the completed order, kept as its JSON body.
package com.kakao.gameshop.sdk.response;

import com.kakao.network.response.JSONObjectResponse;
import com.kakao.network.response.ResponseStringConverter;

public class CompleteOrderResponse extends JSONObjectResponse {
    public static final ResponseStringConverter<CompleteOrderResponse> CONVERTER = CompleteOrderResponse::new;

    public CompleteOrderResponse(String json) {
        super(json);
    }

    @Override
    public String toString() {
        return getBody().toString();
    }
}
