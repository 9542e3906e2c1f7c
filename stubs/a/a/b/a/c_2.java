// Stand-in for Google Sign-In's last signed-in account (minified name): a signed-in local test account.
package a.a.b.a;

import android.content.Context;

import java.util.UUID;

public class c_2 {
    private static final c_2 local = new c_2(UUID.randomUUID().toString());

    public final String id;

    public c_2(String id) {
        this.id = id;
    }

    /** getLastSignedInAccount */
    public static c_2 a(Context context) {
        return local;
    }
}
