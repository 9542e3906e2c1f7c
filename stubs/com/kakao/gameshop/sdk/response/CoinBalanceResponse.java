// Stand-in for the maker SDK's CoinBalanceResponse: the shop server's answer with the coin balance, kept as its JSON body.
package com.kakao.gameshop.sdk.response;

import com.kakao.network.response.JSONObjectResponse;
import com.kakao.network.response.ResponseStringConverter;

public class CoinBalanceResponse extends JSONObjectResponse {
    public static final ResponseStringConverter<CoinBalanceResponse> CONVERTER = CoinBalanceResponse::new;

    public CoinBalanceResponse(String json) {
        super(json);
    }

    @Override
    public String toString() {
        return getBody().toString();
    }
}
