// Stand-in for the maker SDK's KakaoResultTask: runs one API call and reports it to its callback.
package com.kakao.network.tasks;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.network.ErrorResult;
import com.kakao.network.NetworkService;
import com.kakao.network.callback.ResponseCallback;

public abstract class KakaoResultTask<T> implements Runnable {
    public final ResponseCallback<T> callback;

    public KakaoResultTask(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    public abstract T call() throws Exception;

    /** Runs call(); a 401 reply closes the session of an ApiResponseCallback, other failures go to onFailure. */
    @Override
    public void run() {
        T result;
        try {
            result = call();
        } catch (NetworkService.ResponseException e) {
            if (e.httpStatusCode == 401 && callback instanceof ApiResponseCallback) {
                ((ApiResponseCallback<T>) callback).onSessionClosed(e.errorResult);
            } else if (callback != null) {
                callback.onFailure(e.errorResult);
            }
            return;
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(new ErrorResult(-1, e.toString()));
            }
            return;
        }
        if (callback instanceof ApiResponseCallback) {
            ((ApiResponseCallback<T>) callback).onSuccessForUiThread(result);
        } else if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
