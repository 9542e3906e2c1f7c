/*
 * Receives the result of a permission request. For request code 11 only, it stores in the shared
 * ContentLock whether every permission was granted, then unlocks the lock, waking the thread that
 * issued the request.
 */
package app.permission;

import app.bridge.Logger2;
import app.util.ContentLock;

import java.util.Arrays;

public final class PermissionResultHandler
        implements b.g.a.b_2.a_2 {

    private static final int PERMISSION_REQUEST_CODE = 11;

    public final ContentLock waiter;

    public PermissionResultHandler(ContentLock waiter) {
        this.waiter = waiter;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger2.info("PermissionManager", "onRequestPermissionsResult: " + requestCode + " : " + permissions + " : " + grantResults);

        // Results for any other code are ignored, and the lock stays held.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            Logger2.info("PermissionManager", "permissions: " + Arrays.toString(permissions));
            Logger2.info("PermissionManager", "grantResults: " + Arrays.toString(grantResults));

            // Granted only when there is at least one result and every result is granted (0).
            boolean permitted = true;
            // Example: {0, 0} gives true, while {0, -1} stops at the second entry with false.
            if (grantResults != null && grantResults.length >= 1) {
                for (int grantResult : grantResults) {
                    if (grantResult != 0) {
                        permitted = false;
                        break;
                    }
                }
            } else {
                permitted = false;
            }

            // Content is set before unlock, so a thread returning from await can read the result.
            // setContent keeps only the first value it receives.
            this.waiter.setContent(permitted);
            this.waiter.unlock();
        }
    }
}
