/*
 * Offers static entry points for the game shop: three calls queue a network request on
 * KakaoTaskQueue and hand the converted response to the caller's callback, and two calls open
 * payment screens through an Intent. The request methods build a request object and parse the
 * reply with the matching CONVERTER inside the task's call(). The screen methods read the access
 * token of the current Session, so a logged-in session must exist first. The static phase field is
 * shared state that startPayment sends along, so setPhase must run before startPayment to take
 * effect.
 */
package com.kakao.gameshop.sdk;

import android.app.Activity;
import android.content.Intent;

import com.kakao.auth.Session;
import com.kakao.common.KakaoContextService;
import com.kakao.game.GameAPI;
import com.kakao.gameshop.sdk.request.CoinBalanceRequest;
import com.kakao.gameshop.sdk.request.CompleteOrderRequest;
import com.kakao.gameshop.sdk.request.IncompleteOrders;
import com.kakao.gameshop.sdk.response.CoinBalanceResponse;
import com.kakao.gameshop.sdk.response.CompleteOrderResponse;
import com.kakao.gameshop.sdk.response.OrderListResponse;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.network.tasks.KakaoResultTask;
import com.kakao.network.tasks.KakaoTaskQueue;

import java.io.IOException;

public class GameShop {
    /**
     * Holds "real" or "qa" only when it is set through setPhase, and it is read each time
     * startPayment runs.
     */
    public static String phase = "real";
    /**
     * Callers compare this code in their onActivityResult to pick out the result of
     * KakaoPaymentActivity.
     */
    public static final int PAYMENT_REQUEST_CODE = 2001;

    public static void setPhase(String _phase) {
        // Case is ignored, so "QA" is stored as "qa", and any other value such as "dev" falls back
        // to "real". A null argument throws NullPointerException at toLowerCase.
        if (!_phase.toLowerCase().equals("real") && !_phase.toLowerCase().equals("qa")) {
            phase = "real";
        } else {
            phase = _phase.toLowerCase();
        }
    }

    public static void loadIncompleteOrders(ResponseCallback<OrderListResponse> callback) {
        KakaoTaskQueue.instance.addTask(
                new KakaoResultTask<OrderListResponse>(callback) {

                    @Override
                    public OrderListResponse call() throws IOException {
                        // The queue runs call() later, so this only builds and sends the request;
                        // its result or IOException goes to the callback through KakaoResultTask.
                        return GameAPI.instance.getNetworkService().request(new IncompleteOrders(), OrderListResponse.CONVERTER);
                    }

                });
    }

    public static void loadCoinBalance(ResponseCallback<CoinBalanceResponse> callback) {
        KakaoTaskQueue.instance.addTask(
                new KakaoResultTask<CoinBalanceResponse>(callback) {

                    @Override
                    public CoinBalanceResponse call() throws IOException {
                        return GameAPI.instance.getNetworkService().request(new CoinBalanceRequest(), CoinBalanceResponse.CONVERTER);
                    }

                });
    }

    /**
     * The three ids are captured as final values and read only when the queued task runs.
     */
    public static void completeOrder(ResponseCallback<CompleteOrderResponse> callback, final String orderId, final String kakaoPlayerUserId, final String applyPlayerUserId) {
        KakaoTaskQueue.instance.addTask(
                new KakaoResultTask<CompleteOrderResponse>(callback) {

                    @Override
                    public CompleteOrderResponse call() throws IOException {
                        return GameAPI.instance.getNetworkService().request(new CompleteOrderRequest(orderId, kakaoPlayerUserId, applyPlayerUserId), CompleteOrderResponse.CONVERTER);
                    }

                });
    }

    public static void showPaymentListView(Activity activity) {
        Intent intent = new Intent(activity, KakaoPaymentListActivity.class);
        // The token is read at call time, so a session with no token info fails here before the
        // activity starts.
        intent.putExtra("access_token", Session.getCurrentSession().getTokenInfo().getAccessToken());
        activity.startActivity(intent);
    }

    public static void startPayment(Activity activity, String itemId, String item, String game_user_id, String userId) {
        Intent intent = new Intent(activity, KakaoPaymentActivity.class);
        // The app key comes from the context's phase info, while the phase extra is this class's
        // own field, so the two can differ.
        intent.putExtra("app_key", KakaoContextService.getInstance().phaseInfo().appKey());
        intent.putExtra("access_token", Session.getCurrentSession().getTokenInfo().getAccessToken());
        intent.putExtra("item_code", itemId);
        intent.putExtra("developer_payload", item);
        intent.putExtra("phase", phase);
        // game_user_id goes under the "adid" key and item under "developer_payload", so the
        // receiving activity must read those keys.
        intent.putExtra("adid", game_user_id);
        intent.putExtra("player_id", userId);
        // The result comes back to the caller's activity with PAYMENT_REQUEST_CODE.
        activity.startActivityForResult(intent, GameShop.PAYMENT_REQUEST_CODE);
    }
}
