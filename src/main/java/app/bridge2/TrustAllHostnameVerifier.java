/*
 * Checks HTTPS host names by passing every check to the default hostname verifier from
 * HttpsURLConnection and returning its answer unchanged.
 */
package app.bridge2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier {
    public TrustAllHostnameVerifier(Feature httpRequestHandler) {

    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
