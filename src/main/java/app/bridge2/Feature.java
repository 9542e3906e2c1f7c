/*
 * Carries out HTTP and HTTPS requests sent as "HttpRequest" commands and reports each outcome back
 * to native code as JSON. request() reads uri, content and method, starts an HttpsRequestTask when
 * the uri begins with "https" and an HttpRequestTask otherwise, and returns successResult at once.
 * Each task works off the UI thread and yields the UTF-8 body of a 200 response, a marker starting
 * with "!", or an empty string when the plain task cannot open its URL. onPostExecute passes that
 * to handleResult through StaticInstance. Both tasks fill one static buffer, and for one host
 * HTTPS trusts only the embedded CA.
 */
package app.bridge2;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.kakaogames.ppd.UE3JavaApp;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class Feature extends HandlerBase {

    /**
     * Capacity of the shared response buffer in bytes, 128 KiB; a longer body is cut at this
     * length because the read loop stops once the buffer is full.
     */
    public static int bufferSize = 131072;
    /**
     * Allocated once and reused by every 200 response in both task types; only the first nread
     * bytes are decoded, so bytes left from an earlier, longer response are ignored.
     */
    public static byte[] buffer = new byte[bufferSize];
    /**
     * Set by each constructor call to the newest Feature; both onPostExecute methods deliver
     * results through it rather than through the Feature that started the task.
     */
    public static Feature StaticInstance;

    // CA certificate trusted for connections to the game server host
    public String certificatePem = "-----BEGIN CERTIFICATE-----\n" +
            "MIID4DCCAsigAwIBAgIJAPfMi/PD6b4NMA0GCSqGSIb3DQEBBQUAMEkxCzAJBgNV\n" +
            "BAYTAktSMRwwGgYDVQQKExNCaWdGdW4gU3R1ZGlvLCBJbmMuMRwwGgYDVQQDFBMq\n" +
            "LmJpZ2Z1bi5pcHRpbWUub3JnMB4XDTE3MDQyNTA4MTUxN1oXDTI3MDQyMzA4MTUx\n" +
            "N1owZDELMAkGA1UEBhMCS1IxHDAaBgNVBAoTE0JpZ0Z1biBTdHVkaW8sIEluYy4x\n" +
            "GTAXBgNVBAsTEFBpbmdQb25nIFByb2plY3QxHDAaBgNVBAMUEyouYmlnZnVuLmlw\n" +
            "dGltZS5vcmcwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC/liCiBZrS\n" +
            "kcSaPbJ+TaOSOpI7rlYL0gV3axpSKuziO90j/iMwBRkyAIJV+2CL5cO6VOp0mYRG\n" +
            "us5DPAiCxYWShAW+VHbvgoagS90snO4rcYabAgYa9KeM8C7/om8yEmI5m1dOk86h\n" +
            "pLzr9NHLYIYuNESU6odVxuImmNMKxcXLJOdDVjrLtOD5BIqnhrdYgpWXW0XFRs6z\n" +
            "EsP6LJcjVozRlWwLKcNVjGcWrAdGuQFUsTbvhfdOW3ztI3Ky0I/4zw38HcLmTxEr\n" +
            "p5mvLtyMukngBCF4K3E6X3/1IOIVj77WWuTKdwxIlW0qi0zejdHK+t1/a9xqii9P\n" +
            "c2wCdJe+jssxAgMBAAGjga8wgawwCQYDVR0TBAIwADAfBgNVHSMEGDAWgBTKvIIw\n" +
            "BCeXHb2ygccDxGQzLhd98DAdBgNVHQ4EFgQULGUwcAelHicjW8nbVDaplT0oUHgw\n" +
            "CwYDVR0PBAQDAgXgMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjAzBgNV\n" +
            "HREELDAqghFiaWdmdW4uaXB0aW1lLm9yZ4ITKi5iaWdmdW4uaXB0aW1lLm9yZ4IA\n" +
            "MA0GCSqGSIb3DQEBBQUAA4IBAQBj0M/egz9h8cKN643Gw1XpWZpkmQgPLxVPdOL0\n" +
            "i9nBeO8ob13UnAwVBl6J1FvFsc17DbVImpAuoa/NbXhR7V7RdGSiMXtO6nSp1S+r\n" +
            "fZxtLnfMvbz2/edmXNsCbzljCufYVHJh0Fzhu20gvjGjUZAzA/iLzqgGYcq2oSrN\n" +
            "O12pIZFzxcXNe/bH7vfZE/+T0X5ItE8yGGVpdzvAPOTvUHZECSUeX3fh+SCAqzqT\n" +
            "sBNmmyBeiIYLXgY25LAfUNeps4L24rOsvKGUv4hgrHWzARpiFi2AoM2ZqgJ/BMIu\n" +
            "MfSACmhlNlf1hKRKqObTj6HelPlJ2uSGv3C0+hgpbaCrt5aR\n" +
            "-----END CERTIFICATE-----";

    public Feature(UE3JavaApp app, CommandRouter router) {
        super(app, router);
        // Must be set before any task finishes, because onPostExecute dereferences StaticInstance.
        StaticInstance = this;
        RequestHandler requestHandler = new RequestHandler(this);
        router.handlers.put("HttpRequest", requestHandler);
    }

    /**
     * Builds a TLS socket factory whose only trust anchor is certificatePem: the PEM text is
     * parsed as X.509, stored under alias "ca" in an empty key store of the platform default type,
     * and a TrustManagerFactory of the default algorithm derives trust managers from that store.
     * With no key managers no client certificate is offered, and a null SecureRandom leaves the
     * provider's default source.
     */
    public final SSLSocketFactory createSslSocketFactory() throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        InputStream caInput = new ByteArrayInputStream(this.certificatePem.getBytes());
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate ca = cf.generateCertificate(caInput);

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // A null stream initializes an empty key store; without this load, setCertificateEntry
        // throws KeyStoreException.
        keyStore.load((InputStream) null, (char[]) null);
        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        SSLContext context = SSLContext.getInstance("TLS");
        context.init((KeyManager[]) null, tmf.getTrustManagers(), (SecureRandom) null);
        return context.getSocketFactory();
    }

    /**
     * Runs on the UI thread and turns a task result into an "HttpRequestResult" message: the four
     * "!" markers are copied as the return code, and any other text must parse as a JSON object,
     * which is attached under "result" with return code "OK". For example, {"a":1} yields result
     * {"a":1} and "OK", while "!timeout" yields only return code "!timeout".
     */
    public void handleResult(String result) {
        JSONObject resultToJs = createResult("HttpRequestResult");

        app.logDebug("OnPostExecuteOfHttpAsyncTask : " + result);
        try {
            if (result.equals("!timeout") || result.equals("!unavailable")) {
                resultToJs.put("return code", result);
            } else if (result.equals("!unknown error") || result.equals("!exception")) {
                resultToJs.put("return code", result);
            } else {
                try {
                    resultToJs.put("result", new JSONObject(result));
                    resultToJs.put("return code", "OK");
                } catch (JSONException e) {
                    // An empty, truncated or non-JSON body is still answered.
                    resultToJs.put("return code", "!exception");
                }
            }
            // Reached only after every put succeeded; a JSONException from put skips the callback
            // and is just printed.
            this.app.NativeCallback_JsonCallback(resultToJs.toString());
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
    }

    /**
     * Needs fields uri, content and method; if getString throws for any of them, errorResult is
     * returned and no task starts. Otherwise successResult means only that the request was queued,
     * not that it succeeded.
     */
    public String request(JSONObject callData) {
        String uri = "";
        String content = "";
        String method = "";

        try {
            uri = callData.getString("uri");
            content = callData.getString("content");
            method = callData.getString("method");
        } catch (JSONException jsone) {
            jsone.printStackTrace();
            return errorResult;
        }

        app.logDebug("jsoncall -:- HttpRequest is called");

        if (uri.startsWith("https")) {
            (new HttpsRequestTask()).execute(new String[]{uri, content, method});
        } else {
            (new HttpRequestTask()).execute(new String[]{uri, content, method});
        }

        return successResult;
    }

    /**
     * Performs one request on AsyncTask's background thread from the array {uri, content, method};
     * only "POST" sends a body, and any other method keeps the connection's default GET with no
     * body.
     */
    private class HttpsRequestTask extends AsyncTask<String, Void, String> {

        public String doInBackground(String... request) {

            String uri = request[0];
            String content = request[1];
            String method = request[2];
            String responseData = "";
            Feature.this.app.logDebug("JsonCallHandler_http :: RunHttps is called");
            Feature.this.app.logDebug("+urlString : " + uri);
            Feature.this.app.logDebug("+content : " + content);
            Feature.this.app.logDebug("+method : " + method);

            HttpsURLConnection conn = null;
            try {
                URL url = new URL(uri);
                String host = url.getHost();
                // Firebase Performance instruments the connection for monitoring; if the URL does
                // not open an HTTPS connection, the cast throws and the catch below returns
                // "!exception".
                conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());


                // Only this host gets the embedded-CA socket factory; every other host keeps the
                // platform's default trust.
                if (host.equals("game-server.example")) {
                    conn.setSSLSocketFactory(Feature.this.createSslSocketFactory());
                }


                if (method.equals("POST")) {
                    DataOutputStream wr = null;
                    // Encoding before sizing makes Content-Length a byte count: "é" is one
                    // character but two UTF-8 bytes.
                    byte[] payload = content.getBytes(Charset.forName("UTF-8"));
                    int payloadSize = payload.length;


                    // All of these must be set before getOutputStream opens the connection;
                    // request properties set afterwards throw IllegalStateException.
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    // Redirects are not followed, so a 3xx reply reaches the switch and becomes
                    // "!unknown error".
                    conn.setInstanceFollowRedirects(false);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");


                    conn.setRequestProperty("charset", "utf-8");
                    conn.setRequestProperty("Content-Length", Integer.toString(payloadSize));
                    conn.setUseCaches(false);


                    try {
                        wr = new DataOutputStream(conn.getOutputStream());
                        wr.write(payload);
                        wr.flush();
                    } catch (Exception exc) {
                        // A failed body write is only logged; the code still goes on to connect
                        // and lets the response code decide the result.
                        Feature.this.app.logDebug("HttpURLConnection Exception" + exc.getLocalizedMessage());
                    } finally {
                        wr.close();
                    }
                }

                conn.setHostnameVerifier(new TrustAllHostnameVerifier(Feature.this));
                // After a POST the connection is already open from getOutputStream, so connect()
                // adds nothing; for other methods it opens the connection here.
                conn.connect();

                // Only 200 yields a body; 503 and 504 map to "!unavailable" and "!timeout", and
                // any other code, including 201 or 204, maps to "!unknown error".
                switch (conn.getResponseCode()) {
                    case 200:
                        Feature.this.app.logDebug("HttpURLConnection **OK**");

                        BufferedInputStream is = null;
                        try {
                            is = new BufferedInputStream(conn.getInputStream());
                            int nSIZE = Feature.bufferSize;
                            int nread = 0;
                            int n = 0;
                            // read until the stream ends or the shared buffer is full
                            while (true) {
                                // read returns -1 at end of stream, and once nread reaches nSIZE
                                // the requested length is 0 so read returns 0; either ends the
                                // loop. A 200,000-byte body therefore stops at 131,072 bytes.
                                if ((n = is.read(Feature.buffer, nread, nSIZE - nread)) <= 0) {
                                    break;
                                } else {
                                    nread += n;
                                }
                            }
                            responseData = new String(Feature.buffer, 0, nread, Charset.forName("UTF-8"));
                        } finally {
                            if (is != null) {
                                is.close();
                            }
                        }
                        break;
                    case 503:
                        Feature.this.app.logDebug("HttpURLConnection**unavailable**");
                        responseData = "!unavailable";
                        break;
                    case 504:
                        Feature.this.app.logDebug("HttpURLConnection **gateway timeout**");
                        responseData = "!timeout";
                        break;
                    default:
                        // getResponseCode caches its value, so this second call does not repeat
                        // the request.
                        Feature.this.app.logDebug("HttpURLConnection **unknown response code**. " + conn.getResponseCode());
                        responseData = "!unknown error";
                        break;
                }
            } catch (Exception exception) {
                Feature.this.app.logDebug("HttpURLConnection Exception" + exception.getLocalizedMessage());
                // Failures in URL parsing, the cast, building the socket factory, connecting or
                // reading all become "!exception", which handleResult forwards unchanged.
                responseData = "!exception";
            } finally {
                if (conn != null) {
                    // Runs on every path once the connection was opened, including after a
                    // successful read or an exception.
                    conn.disconnect();
                }
            }

            return responseData;
        }

        public void onPostExecute(String result) {
            StaticInstance.handleResult(result);
        }
    }

    /**
     * Plain-URL counterpart of HttpsRequestTask with the same status mapping, but with no custom
     * socket factory or hostname verifier, and with errors handled at two try levels.
     */
    private class HttpRequestTask extends AsyncTask<String, Void, String> {
        public String doInBackground(String... request) {
            String uri = request[0];
            String content = request[1];
            String method = request[2];
            String responseData = "";
            Feature.this.app.logDebug("JsonCallHandler_http :: RunHttp is called");
            Feature.this.app.logDebug("+urlString : " + uri);
            Feature.this.app.logDebug("+content : " + content);
            Feature.this.app.logDebug("+method : " + method);

            try {
                // Building or opening the URL sits outside the inner try, so those failures skip
                // the status mapping entirely.
                HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(uri).openConnection());

                try {
                    boolean sendBytes = method.equals("POST");
                    if (sendBytes) {
                        DataOutputStream wr = null;
                        byte[] payload = content.getBytes(Charset.forName("UTF-8"));
                        int payloadSize = payload.length;


                        conn.setRequestMethod("POST");
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setInstanceFollowRedirects(false);

                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        conn.setRequestProperty("charset", "utf-8");
                        conn.setRequestProperty("Content-Length", Integer.toString(payloadSize));
                        conn.setUseCaches(false);


                        // Unlike the HTTPS task, a failed write is not caught here; it reaches the
                        // catch below, the result is "!exception", and connect() is never called.
                        try {
                            wr = new DataOutputStream(conn.getOutputStream());
                            wr.write(payload);
                            wr.flush();
                        } finally {
                            wr.close();
                        }
                    }

                    conn.connect();
                    switch (conn.getResponseCode()) {
                        case 200:
                            Feature.this.app.logDebug("HttpURLConnection **OK**");
                            BufferedInputStream is = null;
                            try {
                                is = new BufferedInputStream(conn.getInputStream());
                                int nSIZE = Feature.bufferSize;
                                int nread = 0;
                                int n = 0;
                                // read until the stream ends or the shared buffer is full
                                while (true) {
                                    if ((n = is.read(Feature.buffer, nread, nSIZE - nread)) <= 0) {
                                        break;
                                    } else {
                                        nread += n;
                                    }
                                }

                                responseData = new String(Feature.buffer, 0, nread, Charset.forName("UTF-8"));
                            } finally {
                                if (is != null) {
                                    is.close();
                                }
                            }
                            break;
                        case 503:
                            Feature.this.app.logDebug("HttpURLConnection**unavailable**");
                            responseData = "!unavailable";
                            break;
                        case 504:
                            Feature.this.app.logDebug("HttpURLConnection **gateway timeout**");
                            responseData = "!timeout";
                            break;
                        default:
                            Feature.this.app.logDebug("HttpURLConnection **unknown response code**.");
                            responseData = "!unknown error";
                            break;
                    }
                } catch (Exception exct) {
                    Feature.this.app.logDebug("HttpURLConnection Exception" + exct.getLocalizedMessage());
                    responseData = "!exception";
                } finally {
                    // disconnect has its own try so a failure there is only logged and leaves
                    // responseData as it was.
                    try {
                        conn.disconnect();
                    } catch (Exception exct1) {
                        Feature.this.app.logDebug(exct1.getLocalizedMessage());
                    }
                }
            } catch (Exception e) {
                // Reached only when the URL cannot be built or opened; responseData stays "",
                // which handleResult fails to parse and reports as "!exception".
                Feature.this.app.logDebug(e.getLocalizedMessage());
            }

            return responseData;
        }

        public void onPostExecute(String result) {
            StaticInstance.handleResult(result);
        }
    }
}
