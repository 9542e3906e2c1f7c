// Stand-in for Play Billing's BillingClient (no store): every purchase flow ends unpaid unless a test's own call pays for the product.
package c.a.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A local billing client: it connects at once and answers on the caller's thread. Products are
 * only those a test adds; a purchase flow is cancelled (unpaid) unless {@link #setPaid} was called
 * for its product, and a paid purchase stays owned until it is consumed.
 */
public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ERROR = 6;
    public static final int ITEM_NOT_OWNED = 8;

    private static final Set<String> paid = new HashSet<>();
    private static final Map<String, z> owned = new LinkedHashMap<>();
    private static int orders;

    private final PurchasesUpdatedListener listener;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<z> purchases);
    }

    public interface StateListener {
        void onBillingSetupFinished(int responseCode);

        void onBillingServiceDisconnected();
    }

    public interface ConsumeResponseListener {
        void onConsumeResponse(int responseCode, String purchaseToken);
    }

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Marks the product as paid for by the user: its next purchase flow succeeds (tests only). */
    public static synchronized void setPaid(String sku) {
        paid.add(sku);
    }

    /** Forgets all payments and owned purchases. */
    public static synchronized void reset() {
        paid.clear();
        owned.clear();
    }

    public void startConnection(StateListener stateListener) {
        stateListener.onBillingSetupFinished(OK);
    }

    /** Answers each product of the list with details; no product is for sale here, so the list is empty. */
    public void querySkuDetailsAsync(String type, List<String> skus, C responseListener) {
        responseListener.a(OK, new ArrayList<B>());
    }

    /** Runs the purchase flow: unpaid products end as cancelled by the user. */
    public int launchBillingFlow(Activity activity, String sku, String type) {
        z purchase;
        synchronized (BillingClient.class) {
            if (!paid.remove(sku)) {
                purchase = null;
            } else {
                purchase = newPurchase(sku);
                owned.put(purchase.c_4.optString("purchaseToken"), purchase);
            }
        }
        if (purchase == null) {
            listener.onPurchasesUpdated(USER_CANCELED, null);
            return USER_CANCELED;
        }
        List<z> purchases = new ArrayList<>();
        purchases.add(purchase);
        listener.onPurchasesUpdated(OK, purchases);
        return OK;
    }

    /** The purchases owned and not yet consumed. */
    public List<z> queryPurchases(String type) {
        synchronized (BillingClient.class) {
            return new ArrayList<>(owned.values());
        }
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        boolean consumed;
        synchronized (BillingClient.class) {
            consumed = owned.remove(purchaseToken) != null;
        }
        consumeListener.onConsumeResponse(consumed ? OK : ITEM_NOT_OWNED, purchaseToken);
    }

    private static z newPurchase(String sku) {
        orders++;
        try {
            JSONObject json = new JSONObject().put("orderId", "LOCAL." + orders).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseToken", "token-" + orders + "-" + sku);
            return new z(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
