package app.cafe.web;

/**
 * Receives, on the main thread, what a URI handler returned.
 */
public interface UriResultReceiver {
    void onResult(String result);
}
