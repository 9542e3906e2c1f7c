// Stand-in for Play services' Wrappers/PackageManagerWrapper (minified name): whether a uid owns a package.
package c.b.b.b.e.i;

import android.content.Context;

public class c_2 {
    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    /** packageManager(context) */
    public static c_2 a(Context context) {
        return new c_2(context);
    }

    /** uidHasPackageName */
    public boolean a(int uid, String packageName) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            for (String name : packages) {
                if (packageName.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
