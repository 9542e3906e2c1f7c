/*
 * Builds the host names and path constants that the game shop uses. The deploy phase is read once,
 * during class initialization, and each host is picked by a switch on its phase name. Paths are
 * joined after a host; the purchase-result paths end in "?" or "=" so that a caller can add its
 * query value.
 */
package com.kakao.gameshop.sdk;

import app.bridge.Logger2;

import com.kakao.common.KakaoContextService;
import com.kakao.common.KakaoPhase;

public class GameShopServerProtocol {
	public final static String Alpha = "dev";
	public final static String Beta = "cbt";
	public final static String Sandbox = "sandbox";
	public final static String Release = "production";
	/**
	 * Must stay above the three host fields: their initializers run in textual order and switch on
	 * this value, so moving it lower would leave it null and throw during class init. A null
	 * phaseName() would throw in the same way.
	 */
	public final static KakaoPhase DEPLOY_PHASE = KakaoContextService.getInstance().phaseInfo().phase();
	/**
	 * Resolved once; later phase changes in the context do not reach this value.
	 */
	public  static final String GAME_SHOP_API_AUTHORITY = initGameShopAPIAuthority();
	public static final String GAME_COMMON_API_AUTHORITY = initCommonGameApiServerUrl();
	
// ================================================================================================================ PAYMENT_SERVER
	public static final String PAYMENT_SERVER = getPaymentServerUrl();
	/**
	 * Ends with "?", so the caller appends the whole query string; the next two end with
	 * "bw_order_no=" and need only the order number.
	 */
	public static final String PURCHASE_RESULT = "/v1/payment/kakaopay_lgcns/purchase_result?";
	public static final String PURCHASE_CANCEL_RESULT = "/v1/payment/bankwallet_kftc/cancel_result?bw_order_no=";
	public static final String BANK_PURCHASE_RESULT = "/v1/payment/bankwallet_kftc/purchase_result?bw_order_no=";
	
// ================================================================================================================ GAME_SHOP
	public final static String GET_PAYMENT_INTRO = "/v3/payment_intro";
	public final static String COMPLETE_PAYMENT_REQUEST = "/v1/payments/complete_payment_request";
	public final static String GET_SHOW_PAYMENT_LIST = "/v1/payments/show_payment_list";
	public final static String GET_SHOW_COIN_BALANCE = "/v1/payments/show_coin_balance";

	/**
	 * Only the versioned paths are kept here; the request classes that use them build their own
	 * URLs.
	 */
	public final static String GET_INCOMPLETE_ORDERS = "/v2/payments/get_orders";
	public final static String GET_COMPLETE_ORDER = "/v2/payments/complete_order";
	
	/**
	 * This is a compile-time constant, so its text is inlined into the static-init log call below
	 * even though it is declared after the fields that trigger that call.
	 */
	public final static String TAG = "GameShopServerProtocol";
	/**
     * Payment 웹 서버 URL 반환
     */
	public static String getPaymentServerUrl() {
		// Alpha and Sandbox point to the sandbox web host; an unknown phase gets an empty host.
		switch (DEPLOY_PHASE.phaseName()) {
        case Sandbox:
        case Alpha: return "sandbox-web.payments.kakao.com";
        case Beta: return "beta-web.payments.kakao.com";
        case Release: return "web.payments.kakao.com";
        default: return "";
		}
	}
	/**
     * Game common API 서버 URL 반환
     */
    public static String initCommonGameApiServerUrl() {
        // Case labels must be constant strings, which is why the phase names are static final
        // literals.
        switch (DEPLOY_PHASE.phaseName()) {
            case Alpha:
                return "alpha-game-api.kakao.com";
            case Beta:
                return "beta-game-api.kakao.com";
            case Sandbox:
                return "sandbox-game-api.kakao.com";
            case Release:
                return "game-api.kakao.com";
            default:
                // Unlike the other two lookups, an unknown phase falls back to the release host
                // here.
                return "game-api.kakao.com";
        }
    }
    /**
     * Game Shop API 서버 URL 반환
     */
    public static String initGameShopAPIAuthority() {
        // Runs during static initialization, on first use of this class.
        Logger2.debug(TAG, "initGameShopAPIAuthority: " + DEPLOY_PHASE.phaseName());
        switch (DEPLOY_PHASE.phaseName()) {
            case Sandbox:
            case Alpha:
                return "alpha-d.kakao.com";
            case Beta:
                return "beta-d.kakao.com";
            case Release:
                return "g.kakao.com";
            default:
                // Unknown phases get null, which string concatenation turns into the text "null".
                return null;
        }
    }    
}
