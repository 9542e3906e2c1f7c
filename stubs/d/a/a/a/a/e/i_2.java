// Stand-in for Fabric's SystemKeyStore (minified name): a key store loaded from a stream.
package d.a.a.a.a.e;

import java.io.InputStream;
import java.security.KeyStore;

public class i_2 {
    public final KeyStore keyStore;

    public i_2(InputStream stream, String password) {
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(stream, password == null ? null : password.toCharArray());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
