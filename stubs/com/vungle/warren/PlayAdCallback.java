// Stand-in for the Vungle ad SDK's PlayAdCallback.
package com.vungle.warren;

public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean ctaClicked);

    void onError(String placementId, Throwable throwable);
}
