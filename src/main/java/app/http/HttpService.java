/*
 * Sends HTTP GET and POST requests. requestGet and requestPost check connectivity and the URL,
 * hand the work to a thread-pool runnable, wait on a ContentLock for up to the shared timeout, and
 * read the result from it. executeGet and executePost open the connection and run the exchange on
 * the calling thread. Every outcome comes back as a CallResult: 1001 when there is no network,
 * 4000 for an empty URL, 2001 when the lock holds no result after the wait, 2002 for an exception,
 * and otherwise the HTTP status. HTTPS connections get a custom hostname verifier and TLS socket
 * factory from openSecureConnection.
 */
package app.http;

import android.content.Context;
import android.text.TextUtils;

import app.bridge.Logger2;
import app.exec.ThreadPoolManager;
import app.elneria.SdkUtil;
import app.server.CallResult;
import app.server.RealHostVerifier;
import app.util.ContentLock;
import app.util.NetworkUtil;
import app.util.StringUtil;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpService {
    private static final String LOG_TAG = "HttpService";

    public static int defaultTimeout = 20000;
    /**
     * Milliseconds. The runnables use it as the connect and read timeout, and the request methods
     * use it as the wait limit, so one setTimeout call changes both for every later request.
     */
    public static int timeout = 20000;

    /**
     * NONE skips reading the response, so a result carries only its status. STRING reads the body
     * as text, and reads the error body as well when the status is not 200.
     */
    public enum ResponseType {
        NONE,
        STRING
    }

    /**
     * The argument is in seconds: "15" sets 15000 ms, while "0" or "-3" set Integer.MAX_VALUE. An
     * empty or null string leaves the timeout unchanged. A non-numeric string throws
     * NumberFormatException, which is caught and logged, and the timeout stays as it was.
     */
    public static void setTimeout(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                int parseInt = Integer.parseInt(str);
                if (parseInt > 0) {
                    timeout = parseInt * 1000;
                } else {
                    timeout = Integer.MAX_VALUE;
                }
                Logger2.debug(LOG_TAG, "Set Http Timeout: " + timeout);
            }
        } catch (Exception exception) {
            Logger2.error(LOG_TAG, exception.toString(), exception);
        }
    }

    public static CallResult requestGet(Context context, String url, Map<String, String> headers, ResponseType responseType) {
        try {
            // A null context skips the connectivity check, and the request goes ahead.
            if (context != null && !NetworkUtil.isNetworkConnected2(context)) {
                Logger2.error(LOG_TAG, "Network is not connected in HttpService.requestGET");
                return CallResult.ofStatus(1001);
            } else if (!TextUtils.isEmpty(url)) {
                ContentLock<Object> contentLock = new ContentLock<>();
                // The worker fills and unlocks the lock, and this thread waits on it with the
                // current timeout.
                ThreadPoolManager.execute(new GetRequestRunnable(url, headers, responseType, contentLock));
                contentLock.await((long) timeout);
                CallResult<Object> callResult = (CallResult) contentLock.content;
                // A null content after the wait, meaning the worker has not delivered a result, is
                // reported as 2001.
                return callResult != null ? callResult : CallResult.ofStatus(2001);
            } else {
                return CallResult.ofStatus(4000, "url is null");
            }
        } catch (Exception exception) {
            Logger2.error(LOG_TAG, exception.toString(), exception);
            // Exceptions from submitting the task or waiting become status 2002 with the exception
            // text as the message.
            return CallResult.ofStatus(2002, exception.toString());
        }

    }

    /**
     * Runs synchronously on the calling thread. The timeout is applied separately to the connect
     * phase and the read phase, in milliseconds.
     */
    public static CallResult executeGet(String urlString, Map<String, String> headers, ResponseType responseType, int timeout2) {
        Logger2.verbose(LOG_TAG, "[requestGET]: " + urlString + " : " + headers + " : " + responseType);
        HttpURLConnection connection = null;
        try {
            try {
                URL url = new URL(urlString);
                // The scheme match ignores case. Only https URLs get the custom verifier and
                // socket factory; any other scheme uses a plain instrumented connection.
                if ("https".equalsIgnoreCase(url.getProtocol())) {
                    connection = openSecureConnection(url);
                } else {
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                }
                connection.setConnectTimeout(timeout2);
                connection.setReadTimeout(timeout2);
                connection.setRequestMethod("GET");
                // A null header map is allowed and sends no extra headers.
                if (headers != null) {
                    for (Map.Entry<String, String> next : headers.entrySet()) {
                        connection.setRequestProperty(next.getKey(), next.getValue());
                    }
                }
                // This is set after the caller's headers, and setRequestProperty replaces an
                // existing value, so any Connection header from the caller is overwritten with
                // close.
                connection.setRequestProperty("Connection", "close");
                connection.setDoOutput(false);
                if (responseType != ResponseType.NONE) {
                    connection.setDoInput(true);
                } else {
                    connection.setDoInput(false);
                }
                // This call sends the request and blocks until the status line arrives or the read
                // timeout expires.
                int responseCode = connection.getResponseCode();
                Logger2.verbose(LOG_TAG, "[requestGET] responseCode = " + responseCode);
                // Only status 200 counts as success; other 2xx codes such as 204 take this branch
                // and return their code and message.
                if (responseCode != 200) {
                    String responseMessage = connection.getResponseMessage();
                    Logger2.verbose(LOG_TAG, "[requestGET] responseMessage = " + responseMessage);
                    if (responseType == ResponseType.STRING) {
                        String streamToString = StringUtil.streamToString(connection.getErrorStream());
                        Logger2.verbose(LOG_TAG, "[requestGET] content = " + streamToString);
                        // The error body is returned in the result's content alongside the HTTP
                        // code and the reason phrase.
                        CallResult callResult = new CallResult(responseCode, responseMessage, streamToString);
                        return callResult;
                    }
                    CallResult ofStatus = CallResult.ofStatus(responseCode, responseMessage);
                    return ofStatus;

                } else if (responseType == ResponseType.STRING) {
                    String streamToString2 = StringUtil.streamToString(connection.getInputStream());
                    Logger2.verbose(LOG_TAG, "[requestGET] content = " + streamToString2);
                    CallResult success = CallResult.success(streamToString2);
                    return success;
                } else {
                    CallResult success2 = CallResult.success();
                    return success2;
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } catch (Exception exception) {
            Logger2.error(LOG_TAG, exception.toString(), exception);
            return CallResult.ofStatus(2002, exception.toString());
        }
    }

    /**
     * Behaves like requestGet but runs a PostRequestRunnable with the body, and returns the same
     * 1001, 4000, 2001 and 2002 statuses.
     */
    public static CallResult requestPost(Context context, String url, Map<String, String> headers, String body, ResponseType responseType){
        try {
            if (context != null && !NetworkUtil.isNetworkConnected2(context)) {
                Logger2.error(LOG_TAG, "Network is not connected in HttpService.requestPOST");
                return CallResult.ofStatus(1001);
            } else if (!TextUtils.isEmpty(url)) {
                ContentLock<Object> contentLock = new ContentLock<>();
                ThreadPoolManager.execute(new PostRequestRunnable(url, headers, body, responseType, contentLock));
                contentLock.await((long) timeout);
                CallResult<Object> callResult = (CallResult) contentLock.content;
                return callResult != null ? callResult : CallResult.ofStatus(2001);
            } else {
                return CallResult.ofStatus(4000, "url is null");
            }
        } catch (Exception exception) {
            Logger2.error(LOG_TAG, exception.toString(), exception);
            return CallResult.ofStatus(2002, exception.toString());
        }
    }

    /**
     * Follows the same steps as executeGet, except it sets the POST method and may write a body
     * before reading the status.
     */
    public static CallResult executePost(String url, Map<String, String> headers, String body, ResponseType responseType, int timeout2)
              {
        Logger2.verbose(LOG_TAG, "[requestPOST]: " + url + " : " + headers + " : " + body + " : " + responseType);
        HttpURLConnection connection = null;
        try {
            try {
                URL url2 = new URL(url);
                if ("https".equalsIgnoreCase(url2.getProtocol())) {
                    connection = openSecureConnection(url2);
                } else {
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url2.openConnection());
                }
                connection.setConnectTimeout(timeout2);
                connection.setReadTimeout(timeout2);
                connection.setRequestMethod("POST");
                if (headers != null) {
                    for (Map.Entry<String, String> next : headers.entrySet()) {
                        connection.setRequestProperty(next.getKey(), next.getValue());
                    }
                }
                connection.setRequestProperty("Connection", "close");
                if (responseType != ResponseType.NONE) {
                    connection.setDoInput(true);
                } else {
                    connection.setDoInput(false);
                }
                // A null or empty body means no output stream is opened, and the request goes out
                // without a body.
                if (TextUtils.isEmpty(body)) {
                    connection.setDoOutput(false);
                } else {
                    connection.setDoOutput(true);
                    // PrintWriter encodes the body with the platform default charset. Closing it
                    // flushes the body and closes the output stream before getResponseCode reads
                    // the reply.
                    PrintWriter printWriter = new PrintWriter(connection.getOutputStream());
                    printWriter.print(body);
                    printWriter.close();
                }
                int responseCode = connection.getResponseCode();
                Logger2.verbose(LOG_TAG, "[requestPOST] responseCode = " + responseCode);
                // The non-200 handling matches executeGet: the code and message come back, plus
                // the error body when the type is STRING.
                if (responseCode != 200) {
                    String responseMessage = connection.getResponseMessage();
                    Logger2.verbose(LOG_TAG, "[requestPOST] responseMessage = " + responseMessage);
                    if (responseType == ResponseType.STRING) {
                        String streamToString = StringUtil.streamToString(connection.getErrorStream());
                        Logger2.verbose(LOG_TAG, "[requestPOST] content = " + streamToString);
                        CallResult callResult = new CallResult(responseCode, responseMessage, streamToString);
                        return callResult;
                    }
                    CallResult ofStatus = CallResult.ofStatus(responseCode, responseMessage);
                    return ofStatus;
                } else if (responseType == ResponseType.STRING) {
                    String streamToString2 = StringUtil.streamToString(connection.getInputStream());
                    Logger2.verbose(LOG_TAG, "[requestPOST] content = " + streamToString2);
                    CallResult success = CallResult.success(streamToString2);
                    return success;
                } else {
                    CallResult success2 = CallResult.success();
                    return success2;
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } catch (Exception exception) {
            Logger2.error(LOG_TAG, exception.toString(), exception);
            return CallResult.ofStatus(2002, exception.toString());
        }

    }

    /**
     * The cast assumes an https URL, which both callers check first. The verifier is bound to this
     * URL, and the socket factory comes from SdkUtil. Its checked exceptions propagate and become
     * status 2002 in the callers.
     */
    public static HttpURLConnection openSecureConnection(URL url) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        httpsURLConnection.setHostnameVerifier(new RealHostVerifier(url));
        httpsURLConnection.setSSLSocketFactory(SdkUtil.createTlsSocketFactory());
        return httpsURLConnection;
    }
}
