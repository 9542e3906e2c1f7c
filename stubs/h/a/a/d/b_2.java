// Stand-in for Apache HttpCore's AbstractHttpMessage (minified name): a message's headers in order.
package h.a.a.d;

import h.a.a.i_2;

import java.util.ArrayList;
import java.util.List;

public class b_2 implements i_2 {
    public final List<a_2> headers = new ArrayList<>();

    /** getFirstHeader, the name matched without case */
    public h.a.a.b_2 a(String name) {
        for (a_2 header : headers) {
            if (header.a.equalsIgnoreCase(name)) {
                return header;
            }
        }
        return null;
    }
}
