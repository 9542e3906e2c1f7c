// Stand-in for OkHttp's HttpUrl (minified name): the encoded path and query of a URL.
package f;

import java.net.URI;

public class A {
    private final URI uri;

    public A(String url) {
        uri = URI.create(url);
    }

    /** encodedPath */
    public String b() {
        return uri.getRawPath();
    }

    /** encodedQuery */
    public String d() {
        return uri.getRawQuery();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
