// Stand-in for Play services' second completion-listener entry (minified name): the same work as t.
package c.b.b.b.l;

import java.util.concurrent.Executor;

public class p extends t {
    public p(Executor executor, k listener) {
        super(executor, listener);
    }
}
