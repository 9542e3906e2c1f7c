/*
 * Holds the request URIs for promotion calls: popup promotions (starting, hidden, ending),
 * applying a promotion, URL promotions, and invitation and SNS-share features such as referrer
 * lookup, reward checks and sender and receiver records. The scheme names the promotion service,
 * and the first path segment names an API version, here v2 to v4. Every field is a mutable static
 * String, so any code can reassign one.
 */
package app.promotion.popup;

public class PromotionUris {
    public static String initializeUri = "promotion://v2/initialize";
    public static String getStartingPromotionsUri = "promotion://v2/getStartingPopupPromotions";
    public static String getHiddenPromotionsUri = "promotion://v2/getHiddenPromotions";
    public static String applyPromotionUri = "promotion://v2/applyPromotion";
    public static String getEndingPromotionUri = "promotion://v2/getEndingPopupPromotion";
    public static String checkUrlPromotionUri = "promotion://v2/url_promotion/check";
    /**
     * From here on the paths belong to the invitation and SNS-share calls under v3 and v4.
     */
    public static String getSNSShareInfoUri = "promotion://v3/invitation/snsShare/info";

    public static String removeUserInvitationDataUri = "promotion://v3/invitation/removeUser";

    public static String isSNSShareRewardUri =
            "promotion://v3/invitation/snsShare/reward/check";

    public static String requestSNSShareRewardUri =
            "promotion://v3/invitation/snsShare/reward/send";

    public static String getReferrerFromFingerPrintUri = "promotion://v3/invitation/getReferrerFromFingerprint";

    public static String countSNSJoinerUri = "promotion://v3/invitation/snsShare/sdk/getInvitationCount";

    /**
     * The v4 invitation calls come in list and count pairs for senders and receivers.
     */
    public static String getInvitationSendersUri = "promotion://v4/invitation/record/sender/list";

    public static String getInvitationReceiversUri = "promotion://v4/invitation/record/receiver/list";
    public static String invitationCheckInUri = "promotion://v4/invitation/snsShare/booking/check-in";

    public static String getInvitationEventUri = "promotion://v4/invitation/event/list";
    public static String getInvitationSendersCountUri =
            "promotion://v4/invitation/record/sender/count";

    public static String getInvitationReceiversCountUri =
            "promotion://v4/invitation/record/receiver/count";

    public static String countChildrenUri = "promotion://v3/invitation/countChildren";

    public static String isChildUri = "promotion://v3/invitation/isChild";

    public static String makeReferrerUri = "promotion://v3/invitation/makeReferrer";

}
