/*
 * Registers four Billing.* command handlers on the router and forwards each command's JSON data to
 * a BillingManager built with a PurchaseListener. Each command method reads one field, starts the
 * billing work, and returns successResult at once, or errorResult when the field is missing. The
 * outcome reaches the native side later through sendBillingResult. consumePurchase keeps the
 * manager's consumingTokens set so that a token already in flight is not consumed again, and it
 * runs the consume task now or through connectAndRun.
 */
package app.bridge2;

import app.billing.BillingManager;
import app.billing.ConsumeListener;
import app.billing.ConsumeTask;

import c.a.a.a.z;

import com.kakaogames.ppd.UE3JavaApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingBridge extends HandlerBase {

    public final BillingManager billingClient;

    public BillingBridge(UE3JavaApp app, CommandRouter router) {
        super(app, router);
        LoggingHandler querySkuDetailsHandler = new LoggingHandler(this);
        router.handlers.put("Billing.QuerySkuDetails", querySkuDetailsHandler);
        QueryPurchasesHandler queryPurchasesHandler = new QueryPurchasesHandler(this);
        router.handlers.put("Billing.QueryPurchases", queryPurchasesHandler);
        InitiatePurchaseHandler initiatePurchaseHandler = new InitiatePurchaseHandler(this);
        router.handlers.put("Billing.InitiatePurchaseFlow", initiatePurchaseHandler);
        ConsumeHandler consumeHandler = new ConsumeHandler(this);
        router.handlers.put("Billing.Consume", consumeHandler);
        // PurchaseListener's constructor ignores its argument, so null is passed.
        PurchaseListener purchaseListener = new PurchaseListener(null);
        // The manager is built last, after every handler is registered; handlers reach it only
        // through this bridge when a command arrives.
        billingClient = new BillingManager(app, purchaseListener);
    }

    /**
     * The reply name is "Billing.Result" plus command, so callers pass the leading dot: ".Consume"
     * gives "Billing.Result.Consume". data is added only when non-null, and a JSON failure prints
     * the trace and sends nothing.
     */
    public final void sendBillingResult(String command, boolean isSuccess, int resultCode, Object data) {
        JSONObject callbackData = createResult("Billing.Result" + command);
        try {
            callbackData.put("isSuccess", isSuccess);
            callbackData.put("resultCode", resultCode);
            if (data != null) {
                callbackData.put("data", data);
            }
            app.NativeCallback_JsonCallback(callbackData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The query covers the single productId as an "inapp" item, and the answer arrives later in
     * BillingSkuListener. The returned successResult only means the query was started; a missing
     * productId returns errorResult.
     */
    public final String querySkuDetails(JSONObject data) {
        try {
            String productId = data.getString("productId");
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(productId);
            billingClient.querySkuDetailsAsync("inapp", skuList, new BillingSkuListener(this));
            return successResult;
        } catch (JSONException e) {
            e.printStackTrace();
            return errorResult;
        }
    }

    /**
     * The purchase outcome comes back later through PurchaseListener.onPurchasesUpdated, not in
     * the returned string.
     */
    public final String initiatePurchase(JSONObject data) {
        try {
            String productId = data.getString("productId");
            billingClient.initiatePurchaseFlow(productId, "inapp");
            return successResult;
        } catch (JSONException e) {
            e.printStackTrace();
            return errorResult;
        }
    }

    public final String consumePurchase(JSONObject data) {
        try {
            String purchaseToken = data.getString("purchaseToken");
            // A token already being consumed is not consumed a second time.
            Set<String> tokens = billingClient.consumingTokens;
            // consumingTokens starts null and is created on the first consume.
            if (tokens == null) {
                billingClient.consumingTokens = new HashSet<>();
            } else if (tokens.contains(purchaseToken)) {
                return successResult;
            }
            // The token is recorded before the task starts, so a second Consume for it that
            // arrives meanwhile is caught by the check above.
            billingClient.consumingTokens.add(purchaseToken);
            ConsumeListener consumeListener = new ConsumeListener(billingClient);
            Runnable consumeTask = new ConsumeTask(billingClient, purchaseToken, consumeListener);
            // With a live connection the task runs on this thread; otherwise the task is handed to
            // connectAndRun.
            if (billingClient.connected) {
                consumeTask.run();
            } else {
                billingClient.connectAndRun(consumeTask);
            }
            return successResult;
        } catch (JSONException e) {
            e.printStackTrace();
            return errorResult;
        }
    }

    /**
     * Turns each billing event from the manager into a Billing.Result.* reply to the native side.
     */
    public class PurchaseListener implements BillingManager.Listener {
        public PurchaseListener(LoggingHandler loggingHandler) {
        }

        public void onConsumeFinished(String purchaseToken, int resultCode) {
            String message = "Consumption finished. Purchase token: " + purchaseToken + ", result: " + resultCode;
            // Only result code 0 counts as success; code 7, for example, sends isSuccess false
            // with resultCode 7 and the token.
            boolean isSuccess = resultCode == 0;
            try {
                JSONObject consumeData = new JSONObject();
                consumeData.put("token", purchaseToken);
                sendBillingResult(".Consume", isSuccess, resultCode, consumeData);
            } catch (JSONException e) {
                e.printStackTrace();
                // If building the token object fails, the reply still goes out with the same
                // outcome and no data.
                sendBillingResult(".Consume", isSuccess, resultCode, null);
            }
        }

        public void onPurchasesUpdated(int resultCode, List<z> purchases) {
            // A null list is treated as empty, so a reply with an empty array is still sent.
            if (purchases == null) {
                purchases = new ArrayList<>();
            }
            for (z purchase : purchases) {
                new StringBuilder("Billing onPurchasesUpdated").append(purchase.c_4.optString("productId")).toString();
            }
            try {
                JSONArray purchasesData = new JSONArray();
                for (z purchase : purchases) {
                    JSONObject purchaseData = new JSONObject();
                    purchaseData.put("orderId", purchase.c_4.optString("orderId"));
                    purchaseData.put("productId", purchase.c_4.optString("productId"));
                    // The token is read from "token" and falls back to "purchaseToken" when
                    // "token" is absent.
                    purchaseData.put("purchaseToken", purchase.c_4.optString("token", purchase.c_4.optString("purchaseToken")));
                    purchaseData.put("signature", purchase.b);
                    purchaseData.put("originalJson", purchase.a);
                    purchasesData.put(purchaseData);
                }
                // isSuccess is sent as true whatever resultCode is, so resultCode carries the
                // outcome.
                sendBillingResult(".PurchasesUpdated", true, resultCode, purchasesData);
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON failure the reply carries isSuccess false, resultCode 0 and no data.
                sendBillingResult(".PurchasesUpdated", false, 0, null);
            }
        }

        public void onSetupFinished() {
        }
    }
}
