// Stand-in for androidx.core's ActivityCompat (minified name): the framework's own calls (API 23+).
package b.g.a;

import android.app.Activity;

public class b_2 {
    /** shouldShowRequestPermissionRationale */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** requestPermissions */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** OnRequestPermissionsResultCallback */
    public interface a_2 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
