package app.bridge;

/**
 * Receives one ApiResult; several implementations hand it to a waiting ContentLock.
 */
public interface ResultCallback<T> {
    void deliver(ApiResult<T> apiResult);
}
