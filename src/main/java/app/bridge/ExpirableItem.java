/*
 * Wraps a message data map and reads its expiryTime as a long. A missing or non-numeric value is
 * logged and yields 0.
 */
package app.bridge;

import java.util.Map;

public class ExpirableItem extends MessageBase {
    public ExpirableItem(Map<String, Object> data) {
        super(data);
    }

    public long getExpiryTime() {
        try {
            return ((Number)data.get("expiryTime")).longValue();
        } catch (Exception ex) {
            Logger2.error("KGItem", ex.toString(), ex);
            return 0L;
        }
    }

    public enum ItemStatus {
        UNCONFIRMED,
        CONFIRMED,
        EXPIRED
    }
}
