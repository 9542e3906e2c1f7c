/*
 * Runs one HTTP GET on a worker thread, records the URL, the result and the elapsed milliseconds
 * as a metric, then hands the result to the waiting caller through the shared lock. The request
 * timeout is read from HttpService.timeout when the runnable runs, not when it is created.
 */
package app.http;

import app.http.HttpService.ResponseType;
import app.kakao.logging.Metrics;
import app.server.CallResult;
import app.util.ContentLock;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class GetRequestRunnable implements Runnable {
    public final Map<String, String> headers;
    public final String url;
    public final ResponseType responseType;
    public final ContentLock<Object> waiter;

    public GetRequestRunnable(String str, Map<String, String> map, ResponseType responseType, ContentLock<Object> contentLock) {
        this.url = str;
        this.headers = map;
        this.responseType = responseType;
        this.waiter = contentLock;
    }

    @Override
    public void run() {
        long nanoTime = System.nanoTime();
        System.currentTimeMillis();
        CallResult executeGet = HttpService.executeGet(this.url, this.headers, this.responseType, HttpService.timeout);
        long nanoTime2 = System.nanoTime() - nanoTime;

        Metrics.record(this.url, executeGet, TimeUnit.NANOSECONDS.toMillis(nanoTime2));
        // The content must be set before unlock, so the released caller finds the result instead
        // of null.
        this.waiter.setContent(executeGet);
        this.waiter.unlock();
    }
}
