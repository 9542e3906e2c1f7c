// Stand-in for Play services' Task (minified name): the outcome of an asynchronous call.
package c.b.b.b.l;

import java.util.concurrent.Executor;

public abstract class g_2<TResult> {
    /** getException */
    public abstract Exception a();

    /** getResult */
    public abstract TResult b();

    /** isComplete */
    public abstract boolean c();

    /** isSuccessful */
    public abstract boolean d();

    /** addOnCompleteListener */
    public abstract g_2<TResult> a(Executor executor, k<TResult> listener);

    /** addOnSuccessListener, run on the completing thread */
    public abstract g_2<TResult> a(e_2<? super TResult> listener);
}
