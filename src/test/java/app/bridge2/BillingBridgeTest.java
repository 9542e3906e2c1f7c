/*
 * Drives the billing commands through UE3JavaApp.JavaCallback_JsonCommand, whose reply is
 * synchronous, and reads the results that follow from the recorded NativeCallback_JsonCallback
 * calls, filtered by their "command" field. command() idles the main looper after each call so
 * that posted callbacks are recorded before the assertions run. BillingClient is reset before each
 * test; until setPaid names a product, a purchase flow for it reports USER_CANCELED with an empty
 * data array. The tests cover purchase, query and consume, how often consume results are sent, and
 * how missing fields are rejected.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import c.a.a.a.BillingClient;

import com.kakaogames.ppd.UE3JavaApp;
import com.kakaogames.ppd.UnrealEngine3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingBridgeTest {
    /**
     * The exact reply string a handler gives when it accepts a command; comparing whole strings
     * checks the full reply, not just a field.
     */
    private static final String OK = HandlerBase.createResult("OK").toString();
    private UE3JavaApp app;

    @Before
    public void startApp() {
        // BillingClient is reset before the activity is built, so no paid product or owned
        // purchase carries over from an earlier test.
        BillingClient.reset();
        app = Robolectric.buildActivity(UE3JavaApp.class).setup().get();
        // Cleared after setup, so callbacks sent during start-up are never matched by all() or
        // last().
        UnrealEngine3.calls.clear();
    }

    @Test
    public void purchaseIsUnpaidUntilPaidThenOwnedUntilConsumed() throws Exception {
        assertEquals(OK, command("{\"command\":\"Billing.InitiatePurchaseFlow\",\"productId\":\"gem\"}"));
        JSONObject cancelled = last("Billing.Result.PurchasesUpdated");
        assertEquals(BillingClient.USER_CANCELED, cancelled.getInt("resultCode"));
        assertEquals(0, cancelled.getJSONArray("data").length());

        // From here on a purchase flow for "gem" completes, and its purchase appears in the
        // PurchasesUpdated data with a token.
        BillingClient.setPaid("gem");
        command("{\"command\":\"Billing.InitiatePurchaseFlow\",\"productId\":\"gem\"}");
        JSONObject bought = last("Billing.Result.PurchasesUpdated").getJSONArray("data").getJSONObject(0);
        assertEquals("gem", bought.getString("productId"));
        String token = bought.getString("purchaseToken");

        assertEquals(OK, command("{\"command\":\"Billing.QueryPurchases\"}"));
        assertEquals(token, last("Billing.Result.PurchasesUpdated").getJSONArray("data").getJSONObject(0).getString("purchaseToken"));

        // The token is taken from the purchase itself; the later query then shows an empty list,
        // so a consumed purchase is no longer owned.
        command("{\"command\":\"Billing.Consume\",\"purchaseToken\":\"" + token + "\"}");
        JSONObject consumed = last("Billing.Result.Consume");
        assertEquals(true, consumed.getBoolean("isSuccess"));
        assertEquals(token, consumed.getJSONObject("data").getString("token"));
        command("{\"command\":\"Billing.QueryPurchases\"}");
        assertEquals(0, last("Billing.Result.PurchasesUpdated").getJSONArray("data").length());
    }

    @Test
    public void consumeIsSentOnceUnlessItFailed() throws Exception {
        // An unknown token fails with ITEM_NOT_OWNED, and both attempts get a Consume callback, so
        // a failed consume is sent again when it is retried.
        command("{\"command\":\"Billing.Consume\",\"purchaseToken\":\"unknown\"}");
        command("{\"command\":\"Billing.Consume\",\"purchaseToken\":\"unknown\"}");
        assertEquals(2, all("Billing.Result.Consume").size());
        assertEquals(BillingClient.ITEM_NOT_OWNED, last("Billing.Result.Consume").getInt("resultCode"));

        BillingClient.setPaid("gem");
        command("{\"command\":\"Billing.InitiatePurchaseFlow\",\"productId\":\"gem\"}");
        String token = last("Billing.Result.PurchasesUpdated").getJSONArray("data").getJSONObject(0).getString("purchaseToken");
        // The second consume of a consumed token still replies OK but sends no callback: two
        // failures plus one success make 3.
        assertEquals(OK, command("{\"command\":\"Billing.Consume\",\"purchaseToken\":\"" + token + "\"}"));
        assertEquals(OK, command("{\"command\":\"Billing.Consume\",\"purchaseToken\":\"" + token + "\"}"));
        assertEquals(3, all("Billing.Result.Consume").size());
    }

    @Test
    public void skuQueryIsAnsweredAndMissingFieldsAreErrors() throws Exception {
        assertEquals(OK, command("{\"command\":\"Billing.QuerySkuDetails\",\"productId\":\"gem\"}"));
        assertEquals(0, last("Billing.Result.QuerySkuDetails").getInt("resultCode"));
        // Without productId or purchaseToken the reply is HandlerBase.ERROR instead of OK.
        assertEquals(HandlerBase.ERROR, command("{\"command\":\"Billing.QuerySkuDetails\"}"));
        assertEquals(HandlerBase.ERROR, command("{\"command\":\"Billing.Consume\"}"));
    }

    private String command(String json) {
        String reply = app.JavaCallback_JsonCommand(json);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private List<JSONObject> all(String name) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        // Calls are scanned in the order they were recorded, so the last entry in found is the
        // newest.
        for (String json : UnrealEngine3.callsOf("NativeCallback_JsonCallback")) {
            JSONObject callback = new JSONObject(json);
            if (name.equals(callback.getString("command"))) {
                found.add(callback);
            }
        }
        return found;
    }

    private JSONObject last(String name) throws Exception {
        List<JSONObject> found = all(name);
        // At least one match is assumed; with none, get(-1) throws IndexOutOfBoundsException and
        // the test fails.
        return found.get(found.size() - 1);
    }
}
