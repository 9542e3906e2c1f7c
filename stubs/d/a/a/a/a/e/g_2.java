// Stand-in for Fabric's PinningInfoProvider (minified name): the pinned key store and its password.
package d.a.a.a.a.e;

import java.io.InputStream;

public interface g_2 {
    InputStream getKeyStoreStream();

    String getKeyStorePassword();
}
