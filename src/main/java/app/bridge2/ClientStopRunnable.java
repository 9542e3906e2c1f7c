/*
 * When run, asks the bridge's billing manager to query purchases; QueryPurchasesHandler posts it
 * to the main handler.
 */
package app.bridge2;

public class ClientStopRunnable implements Runnable {
    public final BillingBridge bridge;

    public ClientStopRunnable(BillingBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.billingClient.queryPurchases();
    }
}
