// Stand-in for Play services' completion-listener entry (minified name): calls its listener on its executor.
package c.b.b.b.l;

import java.util.concurrent.Executor;

public class t {
    public final Executor executor;
    public final k listener;

    public t(Executor executor, k listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void run(g_2 task) {
        executor.execute(() -> listener.a(task));
    }
}
