// Stand-in for Play services' Task implementation (minified name): completed once with a result or an exception.
package c.b.b.b.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class A<TResult> extends g_2<TResult> {
    /** The listener entries waiting for completion. */
    public final Queue b = new Queue();
    /** canceled */
    public boolean d;

    private boolean complete;
    private TResult result;
    private Exception exception;

    /** setResult */
    public void a(TResult value) {
        synchronized (b) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        f();
    }

    /** setException */
    public void a(Exception value) {
        synchronized (b) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = value;
        }
        f();
    }

    @Override
    public Exception a() {
        synchronized (b) {
            return exception;
        }
    }

    @Override
    public TResult b() {
        synchronized (b) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public boolean c() {
        synchronized (b) {
            return complete;
        }
    }

    @Override
    public boolean d() {
        synchronized (b) {
            return complete && !d && exception == null;
        }
    }

    @Override
    public g_2<TResult> a(Executor executor, k<TResult> listener) {
        b.a(new t(executor, listener));
        f();
        return this;
    }

    @Override
    public g_2<TResult> a(e_2<? super TResult> listener) {
        // Success listeners run on the thread that completes the task, or at once if it is already
        // complete. Play services instead posts a success listener added without an executor to
        // the main thread.
        return a(i_2.a, task -> {
            if (task.d()) {
                listener.a(task.b());
            }
        });
    }

    /** Runs the waiting entries once the task is complete. */
    public void f() {
        List<t> ready;
        synchronized (b) {
            if (!complete) {
                return;
            }
            ready = new ArrayList<>(b.entries);
            b.entries.clear();
        }
        for (t entry : ready) {
            entry.run(this);
        }
    }

    public static class Queue {
        final List<t> entries = new ArrayList<>();

        /** add */
        public void a(t entry) {
            synchronized (this) {
                entries.add(entry);
            }
        }
    }
}
