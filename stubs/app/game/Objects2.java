// Stand-in for Play services' internal Objects helper (renamed).
package app.game;

import java.util.Objects;

public final class Objects2 {
    private Objects2() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static ToStringHelper toStringHelper(Object instance) {
        return new ToStringHelper(instance);
    }
}
