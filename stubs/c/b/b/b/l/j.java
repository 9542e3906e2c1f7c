// Stand-in for Play services' Tasks await latch (minified name): opens when the task completes.
package c.b.b.b.l;

import java.util.concurrent.CountDownLatch;

public class j implements k<Object> {
    public final CountDownLatch a = new CountDownLatch(1);

    public j(Object unused) {
    }

    @Override
    public void a(g_2<Object> task) {
        a.countDown();
    }
}
