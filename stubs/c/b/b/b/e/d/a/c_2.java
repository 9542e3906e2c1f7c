// Stand-in for the Play Games client's connected check (minified name): connected while a signed-in account exists.
package c.b.b.b.e.d.a;

public class c_2 {
    public static boolean g() {
        return a.a.b.a.c_2.a(null) != null;
    }
}
