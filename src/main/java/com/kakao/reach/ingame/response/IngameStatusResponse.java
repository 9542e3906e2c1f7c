/*
 * Parses an in-game status JSON response into an IngameStatus model, logging the raw text and
 * parsed body at debug level. CONVERTER lets callers turn a raw response string straight into that
 * model.
 */
package com.kakao.reach.ingame.response;

import app.bridge.Logger2;
import app.util.text.ErrorResults;

import com.kakao.network.response.JSONObjectResponse;
import com.kakao.network.response.ResponseStringConverter;
import com.kakao.reach.ingame.response.model.IngameStatus;

public class IngameStatusResponse extends JSONObjectResponse {
    public final static String TAG = "IngameStatusResponse";

    public final IngameStatus ingameStatus;

    public IngameStatusResponse(String json) {
        super(json);
        Logger2.debug(TAG, ErrorResults.prefixed("response: ", json).append(getBody().toString()).toString());
        ingameStatus = new IngameStatus(getBody());
    }

    public IngameStatus getIngameStatus() {
        return ingameStatus;
    }

    public final static ResponseStringConverter<IngameStatus> CONVERTER = new ResponseStringConverter<IngameStatus>() {

        @Override
        public IngameStatus convert(String json) {
            // Builds a full response object only to return its model, so each conversion also logs
            // and parses the body once.
            return new IngameStatusResponse(json).getIngameStatus();
        }
    };
}
