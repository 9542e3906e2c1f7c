package app.request.parcel;

/**
 * Callback receiving a {@link RequestSummary}.
 */
@Deprecated
public interface RequestCallback {

    /**
     * @param request the request summary
     */
    void onRequestLoaded(RequestSummary request);
}
