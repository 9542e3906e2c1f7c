/*
 * Lists the notice kinds, from urgent notices and maintenance to social sharing.
 */
package app.core;

public enum NoticeType {
    urgentNotice,
    maintenance,
    push,
    delivery,
    promotion,
    coupon,
    leaderboard,
    notice,
    snsShare
}
