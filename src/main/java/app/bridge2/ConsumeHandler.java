/*
 * Serves Billing.Consume by passing the command's JSON data to BillingBridge.consumePurchase and
 * returning its result string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class ConsumeHandler implements CommandRouter.CommandHandler {
    public final BillingBridge bridge;

    public ConsumeHandler(BillingBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject data) {
        return bridge.consumePurchase(data);
    }
}
