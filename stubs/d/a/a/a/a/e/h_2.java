// Stand-in for Fabric's PinningTrustManager (minified name): trusts only chains that the pinned key store validates.
package d.a.a.a.a.e;

import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class h_2 implements X509TrustManager {
    private final X509TrustManager pinned;

    /**
     * This stub ignores the provider argument, so a server chain is checked only against the trust
     * anchors in the key store. Fabric's PinningTrustManager also reads the pins from the provider
     * and rejects a chain that holds none of them.
     */
    public h_2(i_2 keyStore, g_2 provider) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore.keyStore);
            X509TrustManager found = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                }
            }
            pinned = found;
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("Client certificates not supported!");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (pinned == null) {
            throw new CertificateException("no pinned trust manager");
        }
        pinned.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return pinned == null ? new X509Certificate[0] : pinned.getAcceptedIssuers();
    }
}
