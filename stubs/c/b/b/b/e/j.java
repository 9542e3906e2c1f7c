// Stand-in for Play services' GoogleSignatureVerifier (minified name): the maker's signing keys are not known here, so no package passes.
package c.b.b.b.e;

import android.content.Context;
import android.content.pm.PackageInfo;

public class j {
    private static final j instance = new j();

    /** getInstance */
    public static j a(Context context) {
        return instance;
    }

    /** isGooglePublicSignedPackage: always false */
    public boolean a(PackageInfo packageInfo) {
        return false;
    }
}
