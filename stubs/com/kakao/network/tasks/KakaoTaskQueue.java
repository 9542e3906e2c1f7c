// Stand-in for the maker SDK's KakaoTaskQueue: runs queued API tasks on a background thread.
package com.kakao.network.tasks;

import com.kakao.network.ApiRequest;
import com.kakao.network.NetworkService;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.network.response.ResponseStringConverter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KakaoTaskQueue {
    public static final KakaoTaskQueue instance = new KakaoTaskQueue();

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "KakaoTaskQueue");
        thread.setDaemon(true);
        return thread;
    });

    public void addTask(KakaoResultTask<?> task) {
        executor.execute(task);
    }

    /** Queues request; a 200 body goes through converter to the callback. */
    public <T> void request(ResponseCallback<T> callback, ApiRequest request, ResponseStringConverter<T> converter) {
        addTask(new KakaoResultTask<T>(callback) {
            @Override
            public T call() throws Exception {
                return new NetworkService().request(request, converter);
            }
        });
    }
}
