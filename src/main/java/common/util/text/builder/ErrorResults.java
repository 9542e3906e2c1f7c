package common.util.text.builder;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** A new StringBuilder holding the text. */
    public static StringBuilder begin(String text) {
        return new StringBuilder().append(text);
    }
}
