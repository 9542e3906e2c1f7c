package app.request.model;

/**
 * Callback for request events.
 */
@Deprecated
public interface RequestListener {

    /**
     * @param request request object with request data
     */
    void onRequestLoaded(GameRequestInfo request);

    /**
     * @param requestId request id of the removed request
     */
    void onRequestRemoved(String requestId);
}
