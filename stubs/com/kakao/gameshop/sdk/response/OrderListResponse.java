// Stand-in for the maker SDK's OrderListResponse: the shop server's answer with the incomplete orders, kept as its JSON body.
package com.kakao.gameshop.sdk.response;

import com.kakao.network.response.JSONObjectResponse;
import com.kakao.network.response.ResponseStringConverter;

public class OrderListResponse extends JSONObjectResponse {
    public static final ResponseStringConverter<OrderListResponse> CONVERTER = OrderListResponse::new;

    public OrderListResponse(String json) {
        super(json);
    }

    @Override
    public String toString() {
        return getBody().toString();
    }
}
