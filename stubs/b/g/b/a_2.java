// Stand-in for androidx.core's ContextCompat (minified name): the framework's own calls (API 23+).
package b.g.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** getColor */
    public static int a(Context context, int id) {
        return context.getColor(id);
    }

    /** getDrawable */
    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
