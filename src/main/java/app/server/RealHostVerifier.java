/*
 * Decides hostname verification from the URL the verifier was created with, not from the host
 * argument. Authorities that contain any of the listed markers are accepted without a check. All
 * other authorities go through the platform's default hostname verifier for the given host and
 * session.
 */
package app.server;

import app.bridge.Logger2;

import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class RealHostVerifier implements HostnameVerifier {
    public final URL url;

    public RealHostVerifier(URL url) {
        this.url = url;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        URL url = this.url;
        Logger2.info("ServerSecurityManager", "isRealHost: " + url);
        // Lowercasing makes the marker match case-insensitive; for example "API.Example.com" has
        // no marker and still gets the default check.
        String authority = url.getAuthority().toLowerCase();
        // Only hosts outside the listed non-production patterns go through the default hostname check
        if ((authority == null || authority.contains("alpha-") ||
                authority.contains("beta-") || authority.contains("qa-") ||
                authority.contains("sb-") || authority.contains("192.168") ||
                authority.contains("zenithlabs") || authority.contains("acmecoplay") ||
                authority.contains("amazonaws.com") || authority.contains("acmeco")) ? false : true) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
        }
        // Reached only when the authority contains one of the listed markers.
        return true;
    }
}
