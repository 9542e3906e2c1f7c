/*
 * Serves Billing.InitiatePurchaseFlow by handing the JSON data to BillingBridge.initiatePurchase
 * and returning its result string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class InitiatePurchaseHandler implements CommandRouter.CommandHandler {
    public final BillingBridge bridge;

    public InitiatePurchaseHandler(BillingBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject data) {
        return bridge.initiatePurchase(data);
    }
}
