/*
 * Runs one HTTP POST on a worker thread and times it with nanoTime. It records the URL, the result
 * and the elapsed milliseconds as a metric, then stores the result in the shared lock and unlocks
 * it so the blocked requestPost caller can read it. The timeout comes from HttpService.timeout
 * when the runnable runs.
 */
package app.http;

import app.http.HttpService.ResponseType;
import app.kakao.logging.Metrics;
import app.server.CallResult;
import app.util.ContentLock;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class PostRequestRunnable implements Runnable {
    public final String body;
    public final Map<String, String> headers;
    public final String url;
    public final ResponseType responseType;
    public final ContentLock<Object> waiter;

    public PostRequestRunnable(String url, Map<String, String> headers, String body, ResponseType responseType, ContentLock<Object> waiter) {
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.responseType = responseType;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        long startNanos = System.nanoTime();
        System.currentTimeMillis();
        CallResult result = HttpService.executePost(this.url, this.headers, this.body, this.responseType, HttpService.timeout);
        long elapsedNanos = System.nanoTime() - startNanos;

        Metrics.record(this.url, result, TimeUnit.NANOSECONDS.toMillis(elapsedNanos));
        // The content is set before unlocking, so the caller never wakes to a missing result.
        this.waiter.setContent(result);
        this.waiter.unlock();
    }
}
