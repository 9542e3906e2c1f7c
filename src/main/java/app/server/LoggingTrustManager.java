/*
 * Validates server certificates in two steps. Every certificate in the chain must be inside its
 * validity period, and then the platform's default trust manager must accept the chain against the
 * system's trusted roots. Client-certificate checks and getAcceptedIssuers only log. Any failure
 * surfaces as a CertificateException, which aborts the TLS handshake.
 */
package app.server;

import app.bridge.Logger2;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class LoggingTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String str)  {
        Logger2.debug("ServerSecurityManager", "X509TrustManager.checkClientTrusted: " + str + " : " + chain);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String str) throws CertificateException {
        Logger2.debug("ServerSecurityManager", "X509TrustManager.checkServerTrusted: " + str + " : " + chain);
        // checkValidity throws CertificateExpiredException or CertificateNotYetValidException,
        // both subtypes of CertificateException, so one out-of-date certificate fails the whole
        // chain.
        for (X509Certificate checkValidity : chain) {
            checkValidity.checkValidity();
        }
        // Validate the chain against the platform's trusted roots as well
        if (chain.length > 0) {
            // A fresh platform trust manager is built on each check rather than cached.
            platformTrustManager().checkServerTrusted(chain, str);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Logger2.debug("ServerSecurityManager", "X509TrustManager.getAcceptedIssuers");
        // Returns no issuers, so no certificate authorities are advertised to the peer.
        return new X509Certificate[0];
    }

    /**
     * Initialising the factory with a null KeyStore selects the system default trust store. The
     * first X509TrustManager it offers is returned, and factory errors are wrapped so callers only
     * have to handle CertificateException.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No platform X509TrustManager available");
    }
}
