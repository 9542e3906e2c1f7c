/*
 * Activity action that, when run, passes its permission array and request code 11 to b.g.a.b_2.a;
 * PermissionResultHandler acts only on code 11.
 */
package app.permission;

import android.app.Activity;

import com.kakaogame.KGAuthActivity;

public final class PermissionRequestAction implements KGAuthActivity.ActivityAction {

    public final String[] permissions;

    public PermissionRequestAction(String[] permissions) {
        this.permissions = permissions;
    }

    @Override
    public void onActivityAction(Activity activity) {
        b.g.a.b_2.a(activity, permissions, 11);
    }
}
