/*
 * Sends server requests over HTTP by mapping each request uri to a registered Open API path
 * through uriMap, then building headers and calling requestOpenApi. sendWithoutResponse and
 * sendAsync discard the reply, while requestServerApi parses the returned JSON into a
 * ServerResult. requestOpenApi is the shared layer under all of them. It returns failure unless
 * context is set, rejects calls when a logged-in session's access token is missing or expired, and
 * merges commonParams into the headers. It then prefixes the configured base URL and sends POST
 * contents as a JSON body or other contents as a query string. The static fields are process-wide
 * state that callers fill before sending.
 */
package app.client;

import android.content.Context;
import android.text.TextUtils;

import app.auth.AuthState;
import app.auth.AuthSession.AccessToken;
import app.bridge.Result;
import app.bridge.Logger2;
import app.config.AppConfig;
import app.core.SessionManager;
import app.exec.ThreadPoolManager;
import app.http.HttpService;
import app.elneria.SdkUtil;
import app.server.CallResult;
import app.server.ServerRequest;
import app.server.ServerResponse;
import app.server.ServerResult;
import app.util.StringUtil;
import app.util.json.JsonObject;

import app.support.common.helper.ErrorResults;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Open API 서비스 - 서버 REST API (HTTP) 요청 처리
 */
public class OpenApiService {
    /**
     * Android context passed to HttpService; requestOpenApi returns failure 3001 while it is null.
     */
    public static Context    context;
    /**
     * Source of the "openApiUrl" base that each request URL is built on, read again on every call
     * to requestOpenApi.
     */
    public static AppConfig  config;
    /**
     * Headers copied into every request by requestOpenApi after the caller's own headers, so an
     * entry here overwrites a caller header with the same name.
     */
    public static final Map<String, String> commonParams = new LinkedHashMap<>();
    /**
     * Maps a ServerRequest uri to the Open API path sent to the server; a uri with no entry or an
     * empty value is rejected, and the NOT_USED value makes sendWithoutResponse skip the call.
     */
    public static final Map<String, String> uriMap       = new LinkedHashMap<>();

    public static final String NOT_USED = "NOTUSED";

    /**
     * Open API 요청 전송 (응답 없음)
     *
     * @param request 서버 요청 객체
     */
    public static void sendWithoutResponse(ServerRequest request) {
        ErrorResults.debugWithObject("requestServerApiWithoutResponseInternal: ", request, "OpenApiService");
        try {
            // http 요청 사용
            String uri = request.uri;
            String openApiUrl = uriMap.get(uri);
            if (TextUtils.isEmpty(openApiUrl)) {
                Logger2.error("OpenApiService", "Unregistered Open API url: " + uri);
                return;
            }
            // Compared ignoring case, so a mapping written as "notused" also suppresses the send.
            if (NOT_USED.equalsIgnoreCase(openApiUrl)) {
                Logger2.debug("OpenApiService", "Don't send heartbeat.");
                return;
            }

            Map<String, String> headers = new LinkedHashMap<>();
            // Put in before the caller's headers, so a caller header named skipResponse replaces
            // this value.
            headers.put("skipResponse", "y");

            // Caller headers are copied as strings with null values dropped; they go in before
            // playerId and zat, so the session values win over caller headers of the same name.
            if (request.headers != null) {
                for (Map.Entry<String, Object> entry : request.headers.entrySet()) {
                    if (entry.getValue() != null) {
                        headers.put(entry.getKey(), entry.getValue().toString());
                    }
                }
            }

            String playerId = SessionManager.instance.getPlayerId();
            if (!TextUtils.isEmpty(playerId)) {
                headers.put("playerId", playerId);
            }

            String accessToken = SessionManager.instance.getAccessToken();
            if (!TextUtils.isEmpty(accessToken)) {
                headers.put("zat", accessToken);
            }

            Map<String, Object> body = request.body;
            // The result is only logged; a failure, including an exception caught below, never
            // reaches the caller.
            Result<String> result = requestOpenApi(openApiUrl, request.method, headers, body, HttpService.ResponseType.NONE);

            Logger2.debug("OpenApiService", "requestServerApiWithoutResponseInternal: " + result + " : " + request);
        } catch (Exception e) {
            Logger2.error("OpenApiService", e.toString(), e);
        }
    }

    /**
     * Open API 요청 전송 (응답 대기)
     *
     * @param request 서버 요청 객체
     * @return 서버 응답 결과
     */
    public static ServerResult requestServerApi(ServerRequest request) {
        ErrorResults.debugWithObject("requestServerApi: ", request, "OpenApiService");
        try {
            // http 요청 사용
            String uri = request.uri;
            String openApiUrl = uriMap.get(uri);
            // Unlike sendWithoutResponse, an unregistered uri is reported back as failure 5001
            // instead of only being logged.
            if (TextUtils.isEmpty(openApiUrl)) {
                String errorMsg = "Unregistered Open API url: " + uri;
                Logger2.error("OpenApiService", errorMsg);
                return ServerResult.fromStatus(CallResult.failure(5001, errorMsg));
            }

            Map<String, String> headers = new LinkedHashMap<>();
            String playerId = SessionManager.instance.getPlayerId();
            if (!TextUtils.isEmpty(playerId)) {
                headers.put("playerId", playerId);
            }

            String accessToken = SessionManager.instance.getAccessToken();
            if (!TextUtils.isEmpty(accessToken)) {
                // The token is checked against the auth session before use, and a missing or
                // expired session token returns failure 3002 without any HTTP call.
                AccessToken zat = AuthState.getSession().getAccessToken();
                if (zat == null || zat.isExpired()) {
                    Logger2.error("OpenApiService", "Zat is Expired!!!");
                    return ServerResult.fromStatus(CallResult.failure(3002, "Zat is Expired"));
                }

                headers.put("zat", accessToken);
            }

            // Caller headers are applied after playerId and zat here, so a request header of the
            // same name overrides the session value.
            if (request.headers != null) {
                for (Map.Entry<String, Object> entry : request.headers.entrySet()) {
                    if (entry.getValue() != null) {
                        headers.put(entry.getKey(), entry.getValue().toString());
                    }
                }
            }

            Map<String, Object> body = request.body;
            // Added to the request object after the outgoing header map was built, so it is not
            // sent as an HTTP header but travels with the request into the ServerResult.
            request.addHeader("openapi_uri", openApiUrl);
            Result<String> result = requestOpenApi(openApiUrl, request.method, headers, body, HttpService.ResponseType.STRING);
            // On HTTP failure a non-empty body is still parsed as JSON so the error result keeps
            // code, message and any server payload; a parse exception here falls to the outer
            // catch and becomes 4001.
            if (!result.isSuccess()) {
                JsonObject responseBody = null;
                String bodyText = result.getContent();
                if (!TextUtils.isEmpty(bodyText)) {
                    responseBody = ((JsonObject) SdkUtil.parseJson(bodyText));
                }

                return ServerResult.withRequest(new CallResult<>(result.getCode(), result.getMessage(), responseBody), request);
            }

            String bodyText = result.getContent();
            ServerResponse response;
            // A body that cannot be parsed or read as a status becomes failure 2003 carrying the
            // raw text as its message, rather than an exception.
            try {
                // ServerResponse 생성
                JsonObject responseBody = (JsonObject) SdkUtil.parseJson(bodyText);
                CallResult<JsonObject> callResult = ServerResponse.parseStatus(responseBody);
                response = new ServerResponse(callResult, uri, null, responseBody);
            } catch (Exception e) {
                Logger2.error("ServerResponse", e.toString(), e);
                response = new ServerResponse(new CallResult<>(2003, bodyText, null));
            }

            // ServerResponse -> ServerResult
            return ServerResult.create(request, response);
        } catch (Exception e) {
            Logger2.error("OpenApiService", e.toString(), e);
            return ServerResult.withRequest(CallResult.failure(4001, e.toString()), request);
        }
    }

    /**
     * Open API 요청 전송 (비동기)
     *
     * @param request 서버 요청 객체
     */
    public static void sendAsync(ServerRequest request) {
        // Queues sendWithoutResponse on the shared pool and returns at once; nothing reports the
        // outcome back.
        ThreadPoolManager.execute(new OpenApiRunnable(request));
    }

    /**
     * Open API POST 요청
     *
     * @param requestUrl 요청 URL
     * @param headers 헤더 정보
     * @param content 요청 본문
     * @return API 응답 결과
     */
    public static Result<String> postOpenApi(String requestUrl, Map<String, String> headers, Map<String, Object> content) {
        // Always POST with a string response; content is turned into a JSON body by
        // requestOpenApi.
        return requestOpenApi(requestUrl, "POST", headers, content, HttpService.ResponseType.STRING);
    }

    /**
     * Open API HTTP 요청 실행
     *
     * @param requestUrl 요청 URL
     * @param requestMethod HTTP 메소드
     * @param headers 헤더 정보
     * @param content 요청 본문
     * @param responseType 응답 타입
     * @return API 응답 결과
     */
    public static Result<String> requestOpenApi(String requestUrl, String requestMethod, Map<String, String> headers, Map<String, Object> content, HttpService.ResponseType responseType) {
        Logger2.verbose("OpenApiService", "requestOpenApi: " + requestUrl + " : " + headers + " : " + content);

        try {
            // Checked first, so nothing is sent before context is set.
            if (context == null) {
                return Result.failure(3001);
            }

            // Only a logged-in session needs a live token; when not logged in the request goes out
            // without this check.
            if (SessionManager.instance.isLoggedIn()) {
                AccessToken zat = AuthState.getSession().getAccessToken();
                if (zat == null || zat.isExpired()) {
                    Logger2.error("OpenApiService", "Zat is Expired!!!");
                    return Result.failure(3002);
                }
            }

            // A null header map is replaced so commonParams can still be added; a map passed in is
            // changed in place.
            if (headers == null) {
                headers = new LinkedHashMap<>();
            }

            if (commonParams != null) {
                headers.putAll(commonParams);
            }

            CallResult<String> result;
            String json = null;

            if (content != null) {
                json = SdkUtil.toJsonString(content);
            }

            String url;
            // A path already starting with ":10443/service" is appended straight to the base B,
            // giving B + path; any other path gets "/service/" inserted, so "user/info" becomes B
            // + "/service/user/info".
            if (requestUrl.startsWith(":10443/service")) {
                url = (String) config.getConfig().get("openApiUrl") + requestUrl;
            } else {
                url = (String) config.getConfig().get("openApiUrl") + "/service/" + requestUrl;
            }

            // log interval
            long logInterval = SessionManager.instance.getLogInterval(requestUrl);
            // Any method other than POST, case-insensitively, is sent as GET with content appended
            // as a query string; the JSON string is used only for POST.
            if (requestMethod.equalsIgnoreCase("POST")) {
                result = HttpService.requestPost(context, url, headers, json, responseType);
            } else {
                url = StringUtil.appendQuery(url, content);
                result = HttpService.requestGet(context, url, headers, responseType);
            }

            Logger2.debug("OpenApiService", "httpResult: " + result);

            // log interval 로그 처리
            if (logInterval > 0) {
                SessionManager.instance.logCallResult(logInterval, result);
            }

            // A failed HTTP result is wrapped into the return type and returned without reading
            // the body.
            if (!result.isSuccess()) {
                return new Result<>(result);
            }

            String body = result.getContent();
            Logger2.debug("OpenApiService", "responseMessage: " + body);

            return Result.success(body);
        } catch (Exception e) {
            // Any exception, including a null config or request URL, becomes an error result with
            // code 4001.
            return ErrorResults.errorResult(e, "OpenApiService", e, 4001);
        }
    }
}
