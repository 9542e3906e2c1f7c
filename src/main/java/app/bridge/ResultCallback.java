package app.bridge;

/**
 * Receives one Result; several implementations hand it to a waiting ContentLock.
 */
public interface ResultCallback<T> {
    void deliver(Result<T> apiResult);
}
