/*
 * Holds the request URI for fetching app information as a mutable static string.
 */
package app.info.uri;

public class AppInfoUris {
    public static String getAppInfoUri = "profile://v2/app/get";
}
