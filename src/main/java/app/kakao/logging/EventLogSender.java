/*
 * Implements LogSender by writing every call to Logger2 at info level. logEventId hands out ids
 * from a counter, and initialize sets the session id to a fresh random UUID. Before initialize
 * runs, getSessionId returns null, and each later initialize replaces the id.
 */
package app.kakao.logging;

import android.content.Context;

import app.bridge.Logger2;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The SDK's log backend: writes events, their timestamps and flushes to the log; its session id is
 * this installation's instance id, made when it is initialized.
 */
public class EventLogSender implements LogSender {

    private static final String TAG = "EventLogSender";

    private final AtomicLong nextLogId = new AtomicLong();
    private String sessionId;

    @Override
    public void initialize(Context context) {
        sessionId = UUID.randomUUID().toString();
        Logger2.info(TAG, "initialize: " + sessionId);
    }

    @Override
    public void logEvent(String filename, Map<String, String> extraData) {
        Logger2.info(TAG, "event " + filename + " " + extraData);
    }

    @Override
    public long logEventId(String filename, Map<String, String> extraData) {
        // incrementAndGet keeps ids distinct across threads; the first id is 1, and numbering
        // restarts with each new sender.
        long logId = nextLogId.incrementAndGet();
        Logger2.info(TAG, "event " + logId + " " + filename + " " + extraData);
        return logId;
    }

    @Override
    public void logWithTimestamp(long logId, Map<String, String> timestamp) {
        Logger2.info(TAG, "timestamp " + logId + " " + timestamp);
    }

    @Override
    public void flush(String message) {
        Logger2.info(TAG, "flush " + message);
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }
}
