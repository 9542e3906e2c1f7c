// Stand-in for Play services' TaskExecutors (minified name).
package c.b.b.b.l;

import java.util.concurrent.Executor;

public class i_2 {
    /** Runs each listener on the thread that completes the task. */
    public static final Executor a = Runnable::run;
}
