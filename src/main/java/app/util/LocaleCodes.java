/*
 * Builds a set of the runtime's two-letter ISO country codes once, at class load, for membership
 * checks.
 */
package app.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LocaleCodes {

    public static final Set<String> isoCountries;

    static {
        new HashSet<>(Arrays.asList(Locale.getISOLanguages()));
        isoCountries = new HashSet<>(Arrays.asList(Locale.getISOCountries()));
    }
}
