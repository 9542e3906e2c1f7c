package app.billing;

import c.a.a.a.BillingClient;

/** Hands a consumption's outcome to the manager's listener; a failed token may be consumed again. */
public class ConsumeListener implements BillingClient.ConsumeResponseListener {
    public final BillingManager manager;

    public ConsumeListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsumeResponse(int responseCode, String purchaseToken) {
        if (responseCode != BillingManager.OK && manager.consumingTokens != null) {
            manager.consumingTokens.remove(purchaseToken);
        }
        manager.listener.onConsumeFinished(purchaseToken, responseCode);
    }
}
