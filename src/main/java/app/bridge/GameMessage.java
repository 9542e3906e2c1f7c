/*
 * Wraps one message record held as a map and provides the message-box operations that act on these
 * records: paged loading, unread counts, mark-as-read and delete. Each fetch or change method runs
 * the same guard chain (delivery feature supported, user logged in, arguments present), calls
 * GameSdkHelper, converts the reply into a Result and records the elapsed time with writeMetrics.
 * The load entry points hand work to SdkUtil.executeAsync tasks. markAsRead and deleteMessages run
 * on the calling thread and, on success, rewrite each message's local "state" entry.
 * registerBridgeHandlers maps the four bridge URLs to their handlers.
 */
package app.bridge;

import android.text.TextUtils;

import app.bridge.action.Bridge;
import app.core.NoticeType;
import app.core.SessionManager;
import app.elneria.SdkUtil;
import app.util.Stopwatch;
import app.util.json.JsonList;
import app.util.json.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameMessage extends MessageBase {
    /**
     * Page key constants for callers of loadMessages; fetchMessages passes whatever pageKey it
     * receives straight to the server call.
     */
    public static final long PAGE_KEY_END = -1L;
    public static final long PAGE_KEY_INIT = Long.MAX_VALUE;

    public static final String SENDER_ID_ADMIN = "admin";
    public static final String SENDER_ID_NOTICE = "notice";
    public static final String SENDER_ID_TOURNAMENT = "tournament";
    public static final String SENDER_ID_ACHIEVEMENT = "achievement";
    public static final String SENDER_ID_COUPON = "coupon";
    public static final String SENDER_ID_PROMOTION = "promotion";

    public GameMessage(Map<String, Object> data) {
        super(data);
    }

    /**
     * Reads "messageId" from the nested "message" map. It returns null when that map is absent and
     * casts the id to String without a type check.
     */
    public String getMessageId() {
        JsonObject messageMap = getMessage();
        if (messageMap == null) {
            return null;
        }
        return (String) messageMap.get("messageId");
    }

    /**
     * Returns the nested "message" entry, or null when the record map itself is null; a value
     * there that is not a JsonObject fails the cast.
     */
    public final JsonObject getMessage() {
        return (JsonObject)(this.data != null ? this.data.get("message") : null);
    }

    /**
     * Logs the request and queues a LoadMessagesTask, then returns at once; the page reaches
     * callback through the task rather than a return value.
     */
    public static void loadMessages(String messageBoxId, List<MessageState> states, long pageKey, int limit, ResultCallback<MessagePage> callback) {
        Logger2.debug("KGMessage", "[loadMessages]: "+messageBoxId + " : " + states + " : " + pageKey + " : " + limit);
        SdkUtil.executeAsync(new LoadMessagesTask(messageBoxId, states, pageKey, limit, callback));
    }

    /**
     * Performs the paged load on the calling thread. The guard order is: feature check (5001),
     * login (3002), empty boxId (4000), then null or empty states (4000). Saved SNS share rewards
     * are sent before any load, and a failure there is returned instead of messages.
     */
    public static Result<MessagePage> fetchMessages(String boxId, List<MessageState> states, long pageKey, int pageSize) {
        Stopwatch stopwatch = new Stopwatch("Message.loadMessages");

        Result<MessagePage> result;
        try {
            try {
                if (!GameSdkHelper.isSupportedFeature(NoticeType.delivery)) {
                    result = Result.error(5001);
                } else if (!SessionManager.instance.isLoggedIn()) {
                    result = Result.error(3002);
                } else if (TextUtils.isEmpty(boxId)) {
                    result = Result.error(4000, "messageBoxId is null: " + boxId);
                } else if (states == null || states.isEmpty()) {
                    result = Result.error(4000, "states is invalid: " + states);
                } else {
                    Result rewardResult = SdkUtil.sendSavedSnsShareRewards();
                    if (!rewardResult.isSuccess()) {
                        result = new Result<>(rewardResult);
                    } else {
                        // States are converted to wire strings; for example, [UNREAD, READ]
                        // becomes ["unread", "read"].
                        List<String> stateValues = new ArrayList<>();
                        for (MessageState state : states) {
                            stateValues.add(MessageState.toWireString(state));
                        }

                        Result listResult = GameSdkHelper.getReceivedMessages(boxId, pageSize, pageKey, stateValues);
                        if (listResult.isSuccess()) {
                            JsonObject data = (JsonObject) listResult.getData();
                            // nextPageKey is unboxed from a Long, so a missing or non-Long value
                            // throws; the catch below reports that as 4001.
                            long nextPageKey = (Long) data.get("nextPageKey");
                            List<GameMessage> messages = new ArrayList<>();
                            JsonList messageList = (JsonList) data.get("messages");
                            for (Object message : messageList) {
                                JsonObject messageMap = (JsonObject) message;
                                messages.add(new GameMessage(messageMap));
                            }
                            // Counts missing from the reply are reported as -1; for example, a
                            // reply without "totalCount" gives totalCount -1.
                            int maxCount = data.containsKey("maxCount") ? ((Number) data.get("maxCount")).intValue() : -1;
                            int totalCount = data.containsKey("totalCount") ? ((Number) data.get("totalCount")).intValue() : -1;
                            result = Result.success(new MessagePage(messages, nextPageKey, maxCount, totalCount));
                        } else {
                            result = new Result<>(listResult);
                        }
                    }
                }
            } catch (Exception e) {
                // Ordinary exceptions become error 4001 carrying e.toString(), so the metric below
                // still receives a result.
                Logger2.error("KGMessage", e.toString(), e);
                result = Result.error(4001, e.toString());
            }
        } catch (Throwable t) {
            // record the call without a result before rethrowing
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, null, stopwatch.elapsedMillis());
            throw t;
        }

        // Metrics are written once per completed call with the elapsed time, for success and error
        // results alike.
        stopwatch.stop();
        GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        return result;
    }

    /**
     * One page of messages plus the paging cursor and the counts; maxCount and totalCount are -1
     * when the server left them out.
     */
    public static class MessagePage {
        public final List<GameMessage> messages;
        public final long nextPageKey;
        public final int maxCount;
        public final int totalCount;

        public MessagePage(List<GameMessage> messages, long nextPageKey, int maxCount, int totalCount) {
            this.messages = messages;
            this.nextPageKey = nextPageKey;
            this.maxCount = maxCount;
            this.totalCount = totalCount;
        }
    }

    /**
     * Follows the same async pattern as loadMessages, using a LoadUnreadCountTask.
     */
    public static void loadUnreadMessageCount(String messageBoxId, ResultCallback<Integer> callback) {
        Logger2.info("KGMessage", "[loadUnreadMessageCount]: "+messageBoxId);
        SdkUtil.executeAsync(new LoadUnreadCountTask(messageBoxId, callback));
    }

    /**
     * Gets the unread count on the calling thread with the same guards as fetchMessages, apart
     * from states. The server value must be an Integer, or the cast throws and is reported as
     * 4001.
     */
    public static Result<Integer> fetchUnreadMessageCount(String messageBoxId) {
        Stopwatch stopwatch = new Stopwatch("Message.loadUnreadMessageCount");

        Result<Integer> result;
        try {
            try {
                if (!GameSdkHelper.isSupportedFeature(NoticeType.delivery)) {
                    result = Result.error(5001);
                } else if (!SessionManager.instance.isLoggedIn()) {
                    result = Result.error(3002);
                } else if (TextUtils.isEmpty(messageBoxId)) {
                    result = Result.error(4000, "messageBoxId is null: " + messageBoxId);
                } else {
                    Result rewardResult = SdkUtil.sendSavedSnsShareRewards();
                    if (!rewardResult.isSuccess()) {
                        result = new Result<>(rewardResult);
                    } else {
                        Result countResult = GameSdkHelper.getUnreadMessageCount(messageBoxId);
                        if (countResult.isSuccess()) {
                            result = Result.success(((Integer) countResult.getData()).intValue());
                        } else {
                            result = new Result<>(countResult);
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.error("KGMessage", e.toString(), e);
                result = Result.error(4001, e.toString());
            }
        } catch (Throwable t) {
            // record the call without a result before rethrowing
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, null, stopwatch.elapsedMillis());
            throw t;
        }

        stopwatch.stop();
        GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        return result;
    }

    /**
     * Marks messages read on the server, then sets each local record's state to "read". The local
     * update runs only after the server call succeeds, so a failed call leaves the local states as
     * they were.
     */
    public static Result markAsRead(List<GameMessage> messages) {
        Stopwatch stopwatch = new Stopwatch("Message.markAsReadMessages");

        Result result;
        try {
            try {
                if (!GameSdkHelper.isSupportedFeature(NoticeType.delivery)) {
                    result = Result.error(5001);
                } else if (!SessionManager.instance.isLoggedIn()) {
                    result = Result.error(3002);
                } else if (messages == null || messages.isEmpty()) {
                    result = Result.error(4000, "messages is null: " + messages);
                } else {
                    List<String> messageIds = new ArrayList<>();
                    for (GameMessage message : messages) {
                        // A message without a nested "message" map adds a null id to the list.
                        messageIds.add(message.getMessageId());
                    }
                    Result innerResult = GameSdkHelper.markAsReadMessages(messageIds);
                    if (!innerResult.isSuccess()) {
                        result = new Result<>(innerResult);
                    } else {
                        for (GameMessage message : messages) {
                            message.setState(MessageState.READ);
                        }
                        result = Result.success();
                    }
                }
            } catch (Exception e) {
                Logger2.error("KGMessage", e.toString(), e);
                result = Result.error(4001, e.toString());
            }
        } catch (Throwable t) {
            // record the call without a result before rethrowing
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, null, stopwatch.elapsedMillis());
            throw t;
        }

        stopwatch.stop();
        GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        return result;
    }

    /**
     * Follows the same flow as markAsRead but calls deleteMessages and sets the local state to
     * "deleted". Unlike the fetch methods, there is no sendSavedSnsShareRewards step.
     */
    public static Result deleteMessages(List<GameMessage> messages) {
        Stopwatch stopwatch = new Stopwatch("Message.deleteMessages");

        Result result;
        try {
            try {
                if (!GameSdkHelper.isSupportedFeature(NoticeType.delivery)) {
                    result = Result.error(5001);
                } else if (!SessionManager.instance.isLoggedIn()) {
                    result = Result.error(3002);
                } else if (messages == null || messages.isEmpty()) {
                    result = Result.error(4000, "messages is null: " + messages);
                } else {
                    List<String> messageIds = new ArrayList<>();
                    for (GameMessage message : messages) {
                        messageIds.add(message.getMessageId());
                    }
                    Result innerResult = GameSdkHelper.deleteMessages(messageIds);
                    if (!innerResult.isSuccess()) {
                        result = new Result<>(innerResult);
                    } else {
                        for (GameMessage message : messages) {
                            message.setState(MessageState.DELETED);
                        }
                        result = Result.success();
                    }
                }
            } catch (Exception e) {
                Logger2.error("KGMessage", e.toString(), e);
                result = Result.error(4001, e.toString());
            }
        } catch (Throwable t) {
            // record the call without a result before rethrowing
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, null, stopwatch.elapsedMillis());
            throw t;
        }

        stopwatch.stop();
        GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        return result;
    }

    /**
     * Writes the wire value into the record's "state" key; a record with a null map is left
     * unchanged, and a null state throws in toWireString.
     */
    public void setState(MessageState state) {
        String stateString = MessageState.toWireString(state);
        if (this.data != null) {
            this.data.put("state", stateString);
        }
    }

    public static void registerBridgeHandlers() {
        Bridge.register("Zinny://Message.loadMessages", new LoadMessagesHandler());
        Bridge.register("Zinny://Message.loadUnreadMessageCount", new UnreadCountHandler());
        Bridge.register("Zinny://Message.markAsReadMessages", new MarkAsReadHandler());
        Bridge.register("Zinny://Message.deleteMessages", new DeleteMessagesHandler());
    }

    /**
     * Message states paired with the lowercase strings used on the wire.
     */
    public static enum MessageState {
        UNREAD("unread"),
        READ("read"),
        EXPIRED("expired"),
        DELETED("deleted");

        public String value;

        MessageState(String value) {
            this.value = value;
        }

        /**
         * Returns the wire string; for example, READ gives "read", and a null state throws
         * NullPointerException.
         */
        public static String toWireString(MessageState state) {
            return state.value;
        }
    }
}
