/*
 * Forwards only the result code passed to a(int, List) to the bridge as a
 * Billing.Result.QuerySkuDetails reply, with isSuccess true and no data.
 */
package app.bridge2;

import java.util.List;

import c.a.a.a.B;
import c.a.a.a.C;

public class BillingSkuListener implements C {
    public final BillingBridge bridge;

    public BillingSkuListener(BillingBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void a(int resultCode, List<B> list) {
        String message = "Billing onSkuDetailsResponse" + resultCode + list.toString();
        bridge.sendBillingResult(".QuerySkuDetails", true, resultCode, null);
    }
}
