// Stand-in for the maker SDK's CoinBalanceRequest: asks the shop server for the user's coin balance.
package com.kakao.gameshop.sdk.request;

import com.kakao.auth.network.AuthorizedApiRequest;

public class CoinBalanceRequest extends AuthorizedApiRequest {
    @Override
    public String getUrl() {
        return "/v1/payments/show_coin_balance";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
