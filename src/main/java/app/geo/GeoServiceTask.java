/*
 * Runs on a background thread to send the device's timezone offset, SIM country, device country,
 * carrier, network type and the signed-in player id to the geo server-address endpoint, then logs
 * the response. Nothing is sent when the session has no player id. The pre- and post-execute hooks
 * are empty and the task always returns 0, so the caller gets nothing back; the only effects are
 * the server call, the error log on failure and the log lines.
 */
package app.geo;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.bridge.Logger2;
import app.core.LocaleManager;
import app.core.SessionManager;
import app.kakao.logging.ErrorLogManager;
import app.server.CallResult;
import app.server.ServerRequest;
import app.server.ServerResult;
import app.client.OpenApiService;
import app.util.NetworkUtil;
import app.util.SimInfo;
import common.util.text.builder.ErrorResults;

public final class GeoServiceTask extends AsyncTask<Void, Void, Integer> {
    public final Context context;

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onPostExecute(Integer num) {
    }

    /**
     * The context is kept for the SIM, locale and network lookups made later on the worker thread.
     */
    public GeoServiceTask(Context context2) {
        this.context = context2;
    }

    @Override
    public Integer doInBackground(Void... voidArr) {
        Logger2.debug("GeoService", ErrorResults.begin("send: ").append(GeoUris.getGeoServerAddrUri).toString());
        Context context2 = this.context;
        String playerId = SessionManager.instance.getPlayerId();
        // With an empty or null player id the request is skipped entirely and the task still
        // returns 0.
        if (!TextUtils.isEmpty(playerId)) {
            try {
                ServerRequest requestGeoService = new ServerRequest(GeoUris.getGeoServerAddrUri);
                requestGeoService.addHeader("Content-Type", "application/json;charset=UTF-8");
                // The offset is boxed as a Long so the JSON body carries it as a number rather
                // than a string.
                requestGeoService.addBody("timezoneOffset", Long.valueOf(LocaleManager.getTimeZoneOffset()));
                requestGeoService.addBody("usimCountry", SimInfo.getSimCountryCode(context2));
                requestGeoService.addBody("deviceCountry", LocaleManager.getCountryCode(context2));
                requestGeoService.addBody("telecom", SimInfo.getTelecom(context2));
                requestGeoService.addBody("network", NetworkUtil.getNetworkTypeName(context2));
                requestGeoService.addBody("playerId", playerId);
                ServerRequest serverRequest = requestGeoService;
                Logger2.info("GeoService", "geo://getServerAddr" + serverRequest.body.toString());
                ServerResult requestServerApi = OpenApiService.requestServerApi(serverRequest);
                // A failed call is only recorded through the error log, with the request and
                // result; there is no retry.
                if (!requestServerApi.isSuccess()) {
                    ErrorLogManager.log(requestServerApi.getCode(), serverRequest, requestServerApi, (CallResult) null, (Throwable) null);
                }
                Logger2.info("GeoService", "geo://getServerAddr result:" + requestServerApi.response);
            } catch (Exception exception) {
                Logger2.error("GeoService", exception.toString(), exception);
            }
        }
        return 0;
    }

}
