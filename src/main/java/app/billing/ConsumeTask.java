/*
 * Runnable that starts consuming one purchase token on the manager's Play Billing client; the
 * answer arrives later on the ConsumeListener, which forgets a failed token and tells the
 * manager's listener.
 */
package app.billing;

/** Consumes one purchase token on the manager's client. */
public class ConsumeTask implements Runnable {
    public final BillingManager manager;
    public final String purchaseToken;
    public final ConsumeListener listener;

    public ConsumeTask(BillingManager manager, String purchaseToken, ConsumeListener listener) {
        this.manager = manager;
        this.purchaseToken = purchaseToken;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.client.consumeAsync(purchaseToken, listener);
    }
}
