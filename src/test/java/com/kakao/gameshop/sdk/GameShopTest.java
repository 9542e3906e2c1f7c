/*
 * Tests the payment flow against the local PlatformServer. A payment page closed without paying
 * returns the failure result and leaves no incomplete order. A page whose web view reaches the
 * completion link returns success with the order's id and token, and one incomplete order remains
 * until completeOrder runs. The server and app key are set up once per class, and each test gets a
 * new game activity with a prepared session. Server replies come through ResponseCallback and are
 * turned into futures that the test waits on.
 */
package com.kakao.gameshop.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.core.SessionManager;

import com.kakao.gameshop.sdk.response.CompleteOrderResponse;
import com.kakao.gameshop.sdk.response.OrderListResponse;
import com.kakao.network.ErrorResult;
import com.kakao.network.NetworkService;
import com.kakao.network.callback.ResponseCallback;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class GameShopTest {
    /**
     * Static, so the first test starts the server and every later test in the same JVM reuses it.
     */
    private static PlatformServer server;
    private Activity game;

    @Before
    public void start() throws Exception {
        if (server == null) {
            server = PlatformServer.start();
            // The app key property is set only with that first start, together with the server.
            System.setProperty("kakao.app.key", "testAppKey");
        }
        // serverUrl is static, so it is pointed at this server before every test.
        NetworkService.serverUrl = server.elneriaUrl();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SessionManager.instance.prepare(game);
    }

    @Test
    public void paymentStaysUnpaidUntilPaidThenCompletes() throws Exception {
        KakaoPaymentActivity page = open();
        // Closing before any payment must give CREDIT_PURCHASE_FAIL and create no incomplete
        // order.
        page.closeButton.performClick();
        assertEquals(KakaoPaymentActivity.CREDIT_PURCHASE_FAIL, shadowOf(page).getResultCode());
        assertEquals(0, incompleteOrders());

        // The test's own payment; the payment page then leads to the completion page of the order.
        Map<String, Object> order = server.kakao.pay("gem100", "payload1");
        page = open();
        // The completion link is built from the protocol's authority and path plus the order id
        // and token the server returned for the payment.
        String complete = "https://" + GameShopServerProtocol.GAME_SHOP_API_AUTHORITY + GameShopServerProtocol.COMPLETE_PAYMENT_REQUEST
                + "?order_id=" + order.get("order_id") + "&order_token=" + order.get("order_token");
        // Passing the link to the web view client imitates the page navigating there, which gives
        // the page the id and token to return.
        shadowOf(page.paymentsWebView).getWebViewClient().shouldOverrideUrlLoading(page.paymentsWebView, complete);
        page.closeButton.performClick();
        assertEquals(KakaoPaymentActivity.CREDIT_PURCHASE_SUCCESS, shadowOf(page).getResultCode());
        assertEquals(order.get("order_id"), shadowOf(page).getResultIntent().getStringExtra("order_id"));
        assertEquals(order.get("order_token"), shadowOf(page).getResultIntent().getStringExtra("order_token"));

        // The paid order stays incomplete until completeOrder, so the count is one here and zero
        // afterwards.
        assertEquals(1, incompleteOrders());
        CompletableFuture<CompleteOrderResponse> completed = new CompletableFuture<>();
        // The callback completes the future on success, and get waits at most 20 s for it.
        GameShop.completeOrder(callback(completed::complete), (String) order.get("order_id"), "77", "77");
        completed.get(20, TimeUnit.SECONDS);
        assertEquals(0, incompleteOrders());
    }

    private KakaoPaymentActivity open() {
        GameShop.startPayment(game, "gem100", "payload1", "adid", "player1");
        // Under Robolectric startPayment only records the started activity, so the payment page is
        // built by hand from the recorded intent.
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(KakaoPaymentActivity.class, intent).setup().get();
    }

    private static int incompleteOrders() throws Exception {
        CompletableFuture<OrderListResponse> orders = new CompletableFuture<>();
        GameShop.loadIncompleteOrders(callback(orders::complete));
        // The count is the length of the orders array in the response body's JSON.
        return orders.get(20, TimeUnit.SECONDS).getBody().json.getJSONArray("orders").length();
    }

    private static <T> ResponseCallback<T> callback(Consumer<T> onSuccess) {
        return new ResponseCallback<T>() {
            @Override
            public void onFailure(ErrorResult errorResult) {
                // Any server error fails with the error's own message, and the future is left
                // incomplete.
                throw new AssertionError(errorResult.getErrorMessage());
            }

            @Override
            public void onSuccess(T result) {
                onSuccess.accept(result);
            }
        };
    }
}
