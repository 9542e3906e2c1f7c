// Stand-in for the Vungle ad SDK's LoadAdCallback.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
