/*
 * Holds one permission group read from JSON: key, display name, description and its list of
 * permission strings. It also keeps a grant state that a caller sets once, by checking permissions
 * against the list.
 */
package app.permission;

import app.bridge.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionItem {

    /**
     * -1 means the item has not been marked yet; checkPermission sets it at most once.
     */
    public int grantState = -1;

    public String key;

    public String name;

    public String desc;

    public List<String> permissions;

    /**
     * A JSONException from any missing field is printed and swallowed, so the fields after that
     * point keep their defaults.
     */
    public PermissionItem(JSONObject json) {
        try {
            this.key = json.getString("key");
            this.name = json.getString("name");
            this.desc = json.getString("desc");
            this.grantState = -1;
            JSONArray permissionsJson = json.getJSONArray("permissions");
            this.permissions = new ArrayList<>();
            if (permissionsJson != null) {
                Logger2.debug("PermissionManager", "permissions list: " +
                        permissionsJson);
                for (int i = 0; i < permissionsJson.length(); i++) {
                    this.permissions.add(permissionsJson.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Marks this item with the given state when it covers the permission; the suffix is prefixed to the name once.
    public boolean checkPermission(String permission, String suffix, int tGrantState) {
        // An item already in the requested state returns true at once, without logging and without
        // prefixing the name a second time.
        if (this.grantState == tGrantState) {
            return true;
        } else {
            Logger2.debug("PermissionManager", "permission check: " + permission + " : " + this.permissions);
            // A non-matching permission keeps the previous state, and so does an item already marked.
            this.grantState = this.grantState == -1 && this.permissions.contains(permission) ? tGrantState : this.grantState;
            if (this.grantState == tGrantState && suffix != null) {
                this.name = "(" + suffix + ") " + name;
            }
            return this.grantState == tGrantState;
        }
    }
}
