/*
 * Holds the service URI that CouponUseTask posts coupon redemptions to.
 */
package app.coupon;

public class CouponApi {
    public static String useForAppUri = "coupon://v2/coupon/useForApp";
}
