package app.util.text;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** A new StringBuilder holding the two texts. */
    public static StringBuilder prefixed(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
