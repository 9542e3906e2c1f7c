/*
 * String helpers: reading a stream as UTF-8 text, URL-encoding values, appending a query built
 * from a map, deflating text, and replacing text regardless of case. Stream, encoding and
 * compression failures are logged and turned into null or the unencoded input rather than thrown.
 */
package app.util;

import app.bridge.Logger2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

public final class StringUtil {

    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * Returns null for a null stream or on any read error. The stream is closed in every case
     * except null.
     */
    public static String streamToString(InputStream is) {
        Logger2.error("StringUtil", "convertStreamToString: " + is);
        if (is == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line gets a '\n' appended, so a non-empty result ends with a newline,
                    // and "\r\n" endings become '\n'.
                    sb.append(line + "\n");
                }
            } catch (Exception e) {
                Logger2.error("StringUtil", "IOException", e);
                return null;
            } finally {
                try {
                    // Closing in finally covers both the success path and the failure path. A
                    // close error is only logged.
                    is.close();
                } catch (IOException e) {
                    Logger2.error("StringUtil", "IOException", e);
                }
            }

            return sb.toString();
        }
    }

    public static String urlEncode(String s) {
        String retval = s;

        try {
            // URLEncoder turns a space into '+'. For example, "a b&c" becomes "a+b%26c". On error
            // the input is returned unchanged.
            retval = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger2.error("StringUtil", e.toString(), e);
        }

        return retval;
    }

    /**
     * A null url gives null, and a null or empty map returns the url unchanged.
     */
    public static String appendQuery(String url, Map<String, Object> parameters) {
        if (url == null) {
            return null;
        } else if (parameters == null) {
            return url;
        } else if (parameters.isEmpty()) {
            return url;
        } else {
            StringBuilder builder = new StringBuilder(url);
            // '?' is added when the url has none, '&' when its query does not end in '?' or '&'.
            if (!url.contains("?")) {
                builder.append("?");
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                builder.append("&");
            }

            String params = "";
            if (!parameters.isEmpty()) {
                StringBuilder writer = new StringBuilder();
                boolean isOpening = true;

                // Pairs are joined with '&' in the map's iteration order. Example: "/p" with {a="x
                // y", n=3} gives "/p?a=x+y&n=3".
                for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                    if (isOpening) {
                        isOpening = false;
                    } else {
                        writer.append('&');
                    }

                    writer.append(entry.getKey()).append('=');
                    Object value = entry.getValue();
                    // A null value is written as "key=" with nothing after it.
                    if (value == null) {
                        writer.append("");
                    } else if (value instanceof String) {
                        String encoding = "UTF-8";
                        String strValue = (String) value;

                        try {
                            strValue = URLEncoder.encode(strValue, encoding);
                        } catch (UnsupportedEncodingException e) {
                            Logger2.error("StringUtil", e.toString(), e);
                        }

                        writer.append(strValue);
                    } else {
                        // Non-string values are appended through toString, without URL encoding;
                        // keys are never encoded.
                        writer.append(value);
                    }
                }

                params = writer.toString();
            }

            builder.append(params);
            return builder.toString();
        }
    }

    /**
     * Null or empty text gives null, and so does a write failure.
     */
    public static byte[] compress(String text) {
        if (text != null && text.length() != 0) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Produces zlib-wrapped deflate data. close finishes the stream, so toByteArray
                // after it holds the complete output.
                DeflaterOutputStream gzip = new DeflaterOutputStream(out);
                // getBytes without a charset uses the platform default encoding.
                gzip.write(text.getBytes());
                gzip.close();
                return out.toByteArray();
            } catch (Exception e) {
                Logger2.error("StringUtil", e.toString(), e);
                return null;
            }
        } else {
            return null;
        }
    }

    // Replaces every match of the lower-case "before" in the lower-cased source; the search resumes after each replacement.
    public static String replaceIgnoreCase(String source, String before, String after) {
        // A null source throws NullPointerException.
        int idx = source.toLowerCase().indexOf(before);

        String result;
        for (result = source; idx > -1;
                idx = result.toLowerCase().indexOf(before, idx + String.valueOf(after).length())) {
            result = (new StringBuffer()).append(result.substring(0, idx)).append(after)
                    .append(result.substring(idx + before.length())).toString();
        }

        return result;
    }
}
