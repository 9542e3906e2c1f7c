// Stand-in for Play services' OnSuccessListener (minified name).
package c.b.b.b.l;

public interface e_2<TResult> {
    /** onSuccess */
    void a(TResult result);
}
