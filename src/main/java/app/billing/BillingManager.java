package app.billing;

import android.app.Activity;

import c.a.a.a.BillingClient;
import c.a.a.a.C;
import c.a.a.a.z;

import java.util.List;
import java.util.Set;

/**
 * Keeps the connection to Play Billing and runs the game's billing requests on it: SKU queries,
 * the purchase flow, the owned-purchases query and (through ConsumeTask) consumption. Results go
 * to the Listener.
 */
public class BillingManager implements BillingClient.PurchasesUpdatedListener {
    public static final int OK = 0;

    public final Activity activity;
    public final Listener listener;
    public final BillingClient client;
    /** Purchase tokens whose consumption was started and not failed. */
    public Set<String> consumingTokens;
    public boolean connected;

    /** Receives the results of the billing requests. */
    public interface Listener {
        void onConsumeFinished(String purchaseToken, int resultCode);

        void onPurchasesUpdated(int resultCode, List<z> purchases);

        void onSetupFinished();
    }

    /** Connects at once; when connected, tells the listener and reports the owned purchases. */
    public BillingManager(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        client = new BillingClient(activity, this);
        connectAndRun(() -> {
            listener.onSetupFinished();
            queryPurchases();
        });
    }

    public void querySkuDetailsAsync(String type, List<String> skuList, C skuListener) {
        connectAndRun(() -> client.querySkuDetailsAsync(type, skuList, skuListener));
    }

    public void initiatePurchaseFlow(String sku, String type) {
        connectAndRun(() -> client.launchBillingFlow(activity, sku, type));
    }

    /** Reports the owned in-app purchases through onPurchasesUpdated. */
    public void queryPurchases() {
        connectAndRun(() -> listener.onPurchasesUpdated(OK, client.queryPurchases("inapp")));
    }

    /** Runs the request now when connected, else once the connection is set up. */
    public void connectAndRun(Runnable request) {
        if (connected) {
            request.run();
            return;
        }
        client.startConnection(new BillingClient.StateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == OK) {
                    connected = true;
                    request.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<z> purchases) {
        listener.onPurchasesUpdated(responseCode, purchases);
    }
}
