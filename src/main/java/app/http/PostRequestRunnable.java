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

    public PostRequestRunnable(String str, Map<String, String> map, String str2, ResponseType responseType, ContentLock<Object> contentLock) {
        this.url = str;
        this.headers = map;
        this.body = str2;
        this.responseType = responseType;
        this.waiter = contentLock;
    }

    @Override
    public void run() {
        long nanoTime = System.nanoTime();
        System.currentTimeMillis();
        CallResult executePost = HttpService.executePost(this.url, this.headers, this.body, this.responseType, HttpService.timeout);
        long nanoTime2 = System.nanoTime() - nanoTime;

        Metrics.record(this.url, executePost, TimeUnit.NANOSECONDS.toMillis(nanoTime2));
        this.waiter.setContent(executePost);
        this.waiter.unlock();
    }
}
