package app.common.text.util;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** A new StringBuilder holding the text. */
    public static StringBuilder builder(String text) {
        return new StringBuilder().append(text);
    }
}
