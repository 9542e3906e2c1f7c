// Stand-in for Apache HttpCore's BasicHeader (minified name): a header's name and value.
package h.a.a.d;

import h.a.a.b_2;

public class a_2 implements b_2 {
    public final String a;
    /** value */
    public final String b;

    public a_2(String name, String value) {
        a = name;
        b = value;
    }
}
