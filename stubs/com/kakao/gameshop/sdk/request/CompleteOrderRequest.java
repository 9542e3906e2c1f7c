// Stand-in for the maker SDK's CompleteOrderRequest: tells the shop server an order was delivered.
package com.kakao.gameshop.sdk.request;

import com.kakao.auth.network.AuthorizedApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CompleteOrderRequest extends AuthorizedApiRequest {
    private final Map<String, String> params = new HashMap<>();

    public CompleteOrderRequest(String orderId, String kakaoPlayerUserId, String applyPlayerUserId) {
        params.put("order_id", orderId);
        params.put("kakao_player_user_id", kakaoPlayerUserId);
        params.put("apply_player_user_id", applyPlayerUserId);
    }

    @Override
    public String getUrl() {
        return "/v2/payments/complete_order";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
