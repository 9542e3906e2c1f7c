package app.bridge;

import app.common.util.ErrorResults;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class for logging messages. Messages are handed to the registered listeners.
 *
 * <p>You can change the log level globally as follows:</p>
 * <pre>
 *   Logger2.setLevel(Logger2.INFO);
 * </pre>
 *
 * <p>You can check whether a certain log level is loggable via {@link #isLoggable} method:</p>
 * <pre>
 *     if (Logger2.isLoggable(Logger2.DEBUG)) {
 *        ...
 *     }
 * </pre>
 *
 * <p>Note that the default log level is {@code INFO}.</p>
 */
public final class Logger2 {
	/**
	 * Receives every dispatched message.
	 */
	public static interface Listener {
		void log(int level, String tag, String msg, Throwable tr);
	}

	/**
	 * Verbose logging.
	 */
	public static final int VERBOSE = 2;

	/**
	 * Debug info.
	 */
	public static final int DEBUG = 3;

	/**
	 * Info.
	 */
	public static final int INFO  = 4;

	/**
	 * Warning.
	 */
	public static final int WARN  = 5;

	/**
	 * Error.
	 */
	public static final int ERROR = 6;

	/**
	 * Assert.
	 */
	public static final int ASSERT = 7;

	/**
	 * This is the global threshold and starts at INFO. Direct assignment to this public field
	 * skips the range check in setLevel.
	 */
	public static int                    level     = INFO;
	public static List<Logger2.Listener> listeners = new ArrayList<Logger2.Listener>();

	/**
	 * Checks whether a given level is loggable.
	 *
	 * @param level the log level to check.
	 * @return {@code true} if a given level is loggable, {@code false} otherwise.
	 */
	public static boolean isLoggable(int level) {
		// A level passes when it is at least the threshold. For example, with INFO (4) set, WARN
		// (5) passes and DEBUG (3) does not.
		return level >= Logger2.level;
	}

	/**
	 * Sets the log level globally.
	 *
	 * @param level the log level.
	 * @throws IllegalArgumentException if the value is not among the defined log levels.
	 */
	public static void setLevel(int level) {
		// Only 2 to 7 inclusive are accepted. Any other value throws and leaves the current level
		// unchanged.
		if (level < VERBOSE || level > ASSERT) {
			throw new IllegalArgumentException(ErrorResults.format("Level: ", level));
		}

		Logger2.level = level;
	}

	public static void errorBanner(String tag, String msg) {
		StringBuffer buff = new StringBuffer();
		buff.append("==========================================================================================");
		buff.append("\nXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
		buff.append("\n\n                                    W A R N I N G ! ! ! \n\n");
		buff.append(msg);
		buff.append("\n\nXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
		buff.append("\n==========================================================================================");

		if (Logger2.isLoggable(ERROR)) {
			buff.toString();
		}

		// Listeners receive only msg at ERROR level, without the banner text.
		dispatch(ERROR, tag, msg, null);
	}

	/**
	 * Dispatches a debug message to the listeners.
	 *
	 * @param tag a string identifying the logged component.
	 * @param msg the message to print.
	 */
	public static void debug(String tag, String msg) {
		isLoggable(DEBUG);

		dispatch(DEBUG, tag, msg, null);
	}

	/**
	 * Dispatches a verbose message to the listeners.
	 *
	 * @param tag a string identifying the logged component
	 * @param msg the message to print
	 */
	public static void verbose(String tag, String msg) {
		isLoggable(VERBOSE);

		dispatch(VERBOSE, tag, msg, null);
	}

	/**
	 * Dispatches a warning message to the listeners.
	 *
	 * @param tag a string identifying the logged component
	 * @param msg the message to print
	 */
	public static void warn(String tag, String msg) {
		isLoggable(WARN);

		dispatch(WARN, tag, msg, null);
	}

	/**
	 * Dispatches an info message to the listeners.
	 *
	 * @param tag a string identifying the logged component
	 * @param msg the message to print
	 */
	public static void info(String tag, String msg) {
		isLoggable(INFO);

		dispatch(INFO, tag, msg, null);
	}

	/**
	 * Dispatches an error message to the listeners.
	 *
	 * @param tag a string identifying the logged component
	 * @param msg the message to print
	 */
	public static void error(String tag, String msg) {
		isLoggable(ERROR);

		dispatch(ERROR, tag, msg, null);
	}

	/**
	 * Dispatches a debug message with a given throwable instance to the listeners.
	 *
	 * @param tag a string identifying the logged component.
	 * @param msg the message to print.
	 * @param tr  a throwable instance for logging.
	 */
	public static void debug(String tag, String msg, Throwable tr) {
		isLoggable(DEBUG);

		dispatch(DEBUG, tag, msg, tr);
	}

	/**
	 * Dispatches a warning message with a given throwable instance to the listeners.
	 *
	 * @param tag a string identifying the logged component
	 * @param msg the message to print
	 * @param tr  a throwable instance for logging
	 */
	public static void warn(String tag, String msg, Throwable tr) {
		isLoggable(WARN);

		dispatch(WARN, tag, msg, tr);
	}

	/**
	 * Dispatches an error message with a given throwable instance to the listeners.
	 *
	 * @param tag a string identifying the logged component
	 * @param msg the message to print
	 * @param tr  a throwable instance for logging
	 */
	public static void error(String tag, String msg, Throwable tr) {
		isLoggable(ERROR);

		dispatch(ERROR, tag, msg, tr);
	}

	/**
	 * Hands a message with a given level to every listener.
	 *
	 * @param priority the log level.
	 * @param tag      a string identifying the logged component.
	 * @param msg      the message to print.
	 * @param tr       a throwable instance for logging.
	 */
	public static void dispatch(int priority, String tag, String msg, Throwable tr) {
		// Every message is sent whatever the current level, because the threshold is not checked
		// here. The lock stops addListener from changing the list during the loop. The lock is
		// reentrant, so a listener that calls addListener from log hits
		// ConcurrentModificationException.
		synchronized (listeners) {
			for (Logger2.Listener l : listeners) {
				l.log(priority, tag, msg, tr);
			}
		}
	}

	/**
	 * Listeners are never removed. Adding the same one twice makes it receive every message twice.
	 */
	public static void addListener(Logger2.Listener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}
}
