// Stand-in for Play services' InstantApps helper (minified name); only its class is used, as a lock.
package c.b.b.b.e.i;

public class a_2 {
}
