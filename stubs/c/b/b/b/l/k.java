// Stand-in for Play services' OnCompleteListener (minified name).
package c.b.b.b.l;

public interface k<TResult> {
    /** onComplete */
    void a(g_2<TResult> task);
}
