// Stand-in for the maker SDK's network layer: sends each ApiRequest over HTTP to the server set by the "kakao.server" setting.
package com.kakao.network;

import com.kakao.network.multipart.Part;
import com.kakao.network.response.ResponseData;
import com.kakao.network.response.ResponseStringConverter;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NetworkService {
    /**
     * Base URL (scheme and authority) every request goes to; the path and query of the request's own
     * URL are kept. Set by the system property "kakao.server"; without it, 127.0.0.1 on the port
     * of the "platform.port" setting (8080 when unset).
     */
    public static String serverUrl = System.getProperty("kakao.server", "http://127.0.0.1:" + System.getProperty("platform.port", "8080"));

    /** Sends the request and returns the status and body, whatever the status. */
    public ResponseData send(ApiRequest request) throws IOException {
        String query = encode(request.getParams());
        boolean get = "GET".equals(request.getMethod());
        String url = serverUrl + pathOf(request.getUrl());
        if (get && !query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(request.getMethod());
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        List<Part> parts = request.getMultiPartList();
        if (!get) {
            conn.setDoOutput(true);
            if (parts != null && !parts.isEmpty()) {
                String boundary = UUID.randomUUID().toString();
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                try (OutputStream out = conn.getOutputStream()) {
                    for (Part part : parts) {
                        out.write(("--" + boundary + "\r\n").getBytes(StandardCharsets.UTF_8));
                        part.writeTo(out);
                        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                    }
                    out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                }
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        int code = conn.getResponseCode();
        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                stream.transferTo(body);
            }
        }
        conn.disconnect();
        return new ResponseData(code, body.toByteArray());
    }

    /** Sends the request; a 200 body is converted, any other status throws ResponseException. */
    public <T> T request(ApiRequest request, ResponseStringConverter<T> converter) throws IOException {
        ResponseData data = send(request);
        if (data.getHttpStatusCode() != 200) {
            throw new ResponseException(data);
        }
        return converter.convert(data.getStringData());
    }

    /** The path and query of url: what follows its authority, or url itself when it is a bare path. */
    static String pathOf(String url) {
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url.startsWith("/") ? url : "/" + url;
        }
        int slash = url.indexOf('/', scheme + 3);
        return slash < 0 ? "/" : url.substring(slash);
    }

    static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    /** A response with a status other than 200; its error result takes "code"/"msg" from a JSON body when present. */
    public static class ResponseException extends IOException {
        public final ErrorResult errorResult;
        public final int httpStatusCode;

        public ResponseException(ResponseData data) {
            super("HTTP " + data.getHttpStatusCode() + ": " + data.getStringData());
            httpStatusCode = data.getHttpStatusCode();
            int code = httpStatusCode;
            String message = data.getStringData();
            try {
                JSONObject body = new JSONObject(message);
                code = body.optInt("code", code);
                message = body.optString("msg", message);
            } catch (Exception e) {
                // not JSON: the status and the raw text are kept
            }
            errorResult = new ErrorResult(code, message);
        }
    }
}
