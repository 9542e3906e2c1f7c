package app.bridge2;

import org.json.JSONObject;

/** Billing.QuerySkuDetails: starts the query of one product's details. */
public class LoggingHandler implements CommandRouter.CommandHandler {
    public final BillingBridge bridge;

    public LoggingHandler(BillingBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject data) {
        return bridge.querySkuDetails(data);
    }
}
