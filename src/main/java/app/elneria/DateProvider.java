package app.elneria;

import app.bridge.MessageBase;
import app.core.SessionManager;

import java.util.Calendar;
import java.util.Map;

/**
 * The app's elneria settings as loaded at start, with the current date they are judged against.
 */
public class DateProvider extends MessageBase {

    public DateProvider(Map<String, Object> data) {
        super(data);
    }

    /** Now, by the SDK's clock. */
    public long getTimeInMillis() {
        return SessionManager.instance.getServerTime();
    }

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimeInMillis());
        return calendar;
    }

    /** The notice to show at start, or null. */
    @SuppressWarnings("unchecked")
    public Choice getNotice() {
        Object notice = getField("notice");
        return notice instanceof Map ? new Choice((Map<String, Object>) notice) : null;
    }

    /** A message that elneria asks the app to show, and what happens after it. */
    public static class Choice extends MessageBase {

        public Choice(Map<String, Object> data) {
            super(data);
        }

        /** TERMINATE ends the app after the message; anything else lets it go on. */
        public ChoiceAction getAction() {
            Object action = getField("action");
            for (ChoiceAction value : ChoiceAction.values()) {
                if (value.key.equalsIgnoreCase(String.valueOf(action))) {
                    return value;
                }
            }
            return ChoiceAction.CONTINUE;
        }

        public enum ChoiceAction {
            CONTINUE("continue"), TERMINATE("terminate");

            public final String key;

            ChoiceAction(String key) {
                this.key = key;
            }
        }

        /** How often the same message is shown. */
        public enum DisplayRule {
            ALWAYS("always"), ONCE("once"), DAILY("daily");

            public final String key;

            DisplayRule(String key) {
                this.key = key;
            }

            public static String keyOf(DisplayRule rule) {
                return rule.key;
            }
        }
    }
}
