/*
 * Serves Billing.QueryPurchases by posting a ClientStopRunnable to the main handler and returning
 * successResult at once; the query itself runs later on that handler's thread.
 */
package app.bridge2;

import org.json.JSONObject;

public class QueryPurchasesHandler implements CommandRouter.CommandHandler {
    public final BillingBridge bridge;

    public QueryPurchasesHandler(BillingBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject data) {
        bridge.app.mainHandler.post(new ClientStopRunnable(bridge));
        return bridge.successResult;
    }
}
