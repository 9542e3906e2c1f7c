// Stand-in routes of the game platform's coupon and promotion services (promotions, coupons, invitation and share counters) for PlatformServer.
package platform;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The routes behind the SDK's screens, answered from state the tests or the host example set
 * (coupons, promotions, invitation counts) and what earlier calls changed (used coupons, applied
 * promotions, sent share rewards).
 */
public class ScreenRoutes {
    /** Coupon codes that exist; each is used once per player. */
    public final Set<String> coupons = new LinkedHashSet<>();
    /** Used coupons as "code/playerId". */
    public final Set<String> usedCoupons = new LinkedHashSet<>();
    /** The starting popups: each {seq, applyType, linkUrl, verticalImageUrl, horizontalImageUrl}. */
    public final List<Map<String, Object>> startingPromotions = new ArrayList<>();
    /** The exit popup's promotion, or null. */
    public Map<String, Object> endingPromotion;
    /** Applied promotions as "seq/playerId". */
    public final List<String> applied = new ArrayList<>();
    /** URL promotion results by referrer (ACHIEVED, ALREADY_RECEIVED, ENDED); others NO_PROMOTION. */
    public final Map<String, String> urlPromotions = new LinkedHashMap<>();
    /** Invited players (children) by inviting player. */
    public final Map<String, Long> children = new LinkedHashMap<>();
    /** Players who joined through an invitation. */
    public final Set<String> invitedPlayers = new LinkedHashSet<>();
    /** Share rewards sent, as "seq/shareType/playerId". */
    public final Set<String> shareRewards = new LinkedHashSet<>();
    /** The SNS share event: {seq, shareInfoMap, webUrlMap {snsShareHostUrl, snsShareGuestUrl}}. */
    public final Map<String, Object> snsShare = new LinkedHashMap<>();

    ScreenRoutes(PlatformServer server) {
        server.on(this::useCoupon, "coupon://v2/coupon/useForApp", "v3/coupon/use");
        server.on(body -> PlatformServer.ok(PlatformServer.map("promotions", new ArrayList<>(startingPromotions))),
                "promotion://v2/getStartingPopupPromotions", "v3/promotion/getStartingPopups");
        server.on(body -> PlatformServer.ok(PlatformServer.map("promotion", endingPromotion)),
                "promotion://v2/getEndingPopupPromotion", "v3/promotion/getEndingPopup");
        server.on(body -> PlatformServer.ok(PlatformServer.map("promotions", new ArrayList<>())),
                "promotion://v2/getHiddenPromotions", "v3/promotion/getHiddenList");
        server.on(this::apply, "promotion://v2/applyPromotion", "v3/promotion/apply");
        server.on(body -> PlatformServer.ok(PlatformServer.map("result",
                urlPromotions.getOrDefault(String.valueOf(body.get("referrer")), "NO_PROMOTION"))),
                "promotion://v2/url_promotion/check", "v3/promotion/checkUrlPromotion");
        server.on(body -> PlatformServer.ok(PlatformServer.map("count", children.getOrDefault(String.valueOf(body.get("playerId")), 0L))),
                "promotion://v3/invitation/countChildren", "v3/promotion/invitation/countChildren");
        server.on(body -> PlatformServer.ok(PlatformServer.map("value", children.getOrDefault(String.valueOf(body.get("playerId")), 0L))),
                "promotion://v3/invitation/snsShare/sdk/getInvitationCount", "v3/promotion/invitation/snsShare/sdk/getInvitationCount");
        server.on(body -> PlatformServer.ok(PlatformServer.map("child", invitedPlayers.contains(String.valueOf(body.get("playerId"))))),
                "promotion://v3/invitation/isChild", "v3/promotion/invitation/isChild");
        server.on(body -> PlatformServer.ok(null),
                "promotion://v4/invitation/snsShare/booking/check-in", "v3/promotion/invitation/snsShare/booking/check-in");
        server.on(body -> PlatformServer.ok(snsShare), "promotion://v3/invitation/snsShare/info", "v3/promotion/invitation/snsShare/info");
        server.on(this::sendShareReward,
                "promotion://v3/invitation/snsShare/reward/send", "v3/promotion/invitation/snsShare/reward/send");
        server.on(body -> PlatformServer.ok(PlatformServer.map("exists", shareRewards.contains(shareKey(body)))),
                "promotion://v3/invitation/snsShare/reward/check", "v3/promotion/invitation/snsShare/reward/check");
    }

    /** 403 for an unknown code, 460 for one this player used already. */
    synchronized Map<String, Object> useCoupon(Map<String, Object> body) {
        String code = String.valueOf(body.get("couponCode"));
        if (!coupons.contains(code)) {
            return PlatformServer.error(403, "invalid coupon", null);
        }
        if (!usedCoupons.add(code + "/" + body.get("playerId"))) {
            return PlatformServer.error(460, "already used", null);
        }
        return PlatformServer.ok(null);
    }

    /** 406 for a seq no promotion has. */
    synchronized Map<String, Object> apply(Map<String, Object> body) {
        Object seq = body.get("seq");
        boolean known = endingPromotion != null && String.valueOf(endingPromotion.get("seq")).equals(String.valueOf(seq));
        for (Map<String, Object> promotion : startingPromotions) {
            known |= String.valueOf(promotion.get("seq")).equals(String.valueOf(seq));
        }
        if (!known) {
            return PlatformServer.error(406, "no such promotion", null);
        }
        applied.add(seq + "/" + body.get("playerId"));
        return PlatformServer.ok(null);
    }

    /** 406 when this reward was sent before. */
    synchronized Map<String, Object> sendShareReward(Map<String, Object> body) {
        if (!shareRewards.add(shareKey(body))) {
            return PlatformServer.error(406, "already rewarded", null);
        }
        return PlatformServer.ok(null);
    }

    static String shareKey(Map<String, Object> body) {
        return body.get("seq") + "/" + body.get("shareType") + "/" + body.get("playerId");
    }
}
