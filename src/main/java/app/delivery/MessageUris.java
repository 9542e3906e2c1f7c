/*
 * Holds the delivery module's message URIs as static string fields: deleting and fetching
 * messages, counting unread ones and marking them read.
 */
package app.delivery;

/**
 * delivery 모듈에서 사용하는 uri
 */

public class MessageUris {

    public static String deleteMessagesUri = "delivery://v2/message/deleteMessages";

    public static String getMessagesUri = "delivery://v2/message/getMessages";

    public static String getUnreadMessageCountUri = "delivery://v2/message/getUnreadMessageCount";

    public static String markAsReadUri = "delivery://v2/message/markAsRead";
}
