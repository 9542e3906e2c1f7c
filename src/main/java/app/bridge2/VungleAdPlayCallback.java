/*
 * Relays ad playback events from the Vungle SDK to native code as JSON messages through the
 * bridge's app. Start, end and error each send one Kakao.Result message carrying the placementId.
 * After start and after end the same placement is loaded again through loadVungleAd; after an
 * error it is not.
 */
package app.bridge2;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import org.json.JSONException;
import org.json.JSONObject;

public class VungleAdPlayCallback implements PlayAdCallback {
    public final KakaoBridge BRIDGE;

    public VungleAdPlayCallback(KakaoBridge bridge) {
        this.BRIDGE = bridge;
    }

    @Override
    public void onAdStart(String placementId) {
        JSONObject jsonObject = this.BRIDGE.createResult("Kakao.Result.VungleAdPlayStart");
        try {
            jsonObject.put("placementId", placementId);
            this.BRIDGE.app.NativeCallback_JsonCallback(jsonObject.toString());
            // The reload shares the try with the message, so it is skipped if building the message
            // throws.
            this.BRIDGE.app.loadVungleAd(placementId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdEnd(String placementId, boolean completed, boolean ctaClicked) {
        JSONObject jsonObject = this.BRIDGE.createResult("Kakao.Result.VungleAdPlayEnd");
        try {
            jsonObject.put("placementId", placementId);
            // isEnd is always true here; completion and call-to-action clicks come from the SDK
            // arguments.
            jsonObject.put("isEnd", true);
            jsonObject.put("isCompleted", completed);
            jsonObject.put("isCTAClicked", ctaClicked);
            this.BRIDGE.app.NativeCallback_JsonCallback(jsonObject.toString());
            this.BRIDGE.app.loadVungleAd(placementId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String placementId, Throwable throwable) {
        JSONObject jsonObject = this.BRIDGE.createResult("Kakao.Result.VungleAdPlayError");
        try {
            jsonObject.put("placementId", placementId);
            this.BRIDGE.app.NativeCallback_JsonCallback(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a VungleException with exception code 9 calls handleAdFailure. Any other Throwable
        // fails the cast, and the catch ignores it; the error message above has already been sent
        // either way.
        try {
            if (((VungleException) throwable).getExceptionCode() == 9) {
                this.BRIDGE.app.handleAdFailure();
            }
        } catch (ClassCastException e) {
            e.getMessage();
        }
    }
}
