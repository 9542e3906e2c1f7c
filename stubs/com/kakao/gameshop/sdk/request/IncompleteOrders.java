// Stand-in for the maker SDK's IncompleteOrders: asks the shop server for the game's incomplete orders.
package com.kakao.gameshop.sdk.request;

import com.kakao.auth.network.AuthorizedApiRequest;

public class IncompleteOrders extends AuthorizedApiRequest {
    @Override
    public String getUrl() {
        return "/v2/payments/get_orders";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
