// Stand-in for Play services' Preconditions/Objects helpers (minified name).
package c.b.b.b.e.d;

import android.os.Looper;

public class b_2 {
    /** checkNotNull */
    public static <T> T a(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /** equal */
    public static boolean b(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** checkNotMainThread */
    public static void c(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
