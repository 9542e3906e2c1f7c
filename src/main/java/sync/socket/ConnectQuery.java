/*
 * Builds the query string for a connect URL, carrying a non-null request as compressed,
 * Base64-encoded JSON in the prereq parameter.
 */
package sync.socket;

import android.util.Base64;

import app.server.ServerRequest;
import app.util.StringUtil;

public class ConnectQuery {
    public static final String TRANSACTION_NO = "txNo";

    public static String build(ServerRequest prereq) {
        StringBuffer sb = new StringBuffer("zipped=deflate");
        if (prereq != null) {
            byte[] pbytes = StringUtil.compress(prereq.toJsonArray());
            // Flags 10 are URL_SAFE plus NO_WRAP, so the value uses the URL-safe alphabet and has
            // no line breaks.
            sb.append("&prereq=").append(Base64.encodeToString(pbytes, 10));
        }
        return sb.toString();
    }
}
