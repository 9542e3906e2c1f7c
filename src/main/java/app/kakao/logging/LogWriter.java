/*
 * Listens for log events, drops them when the manager is disabled or the level is below 3, masks
 * filtered values, and passes a timestamped line to the manager for writing.
 */
package app.kakao.logging;

import app.bridge.Logger2;
import app.core.SessionManager;
import app.util.DateUtils;

public class LogWriter implements Logger2.Listener {
	public final LogManager manager;

	public LogWriter(LogManager lm) {
		this.manager = lm;
	}
	@Override
	public void log(int level, String tag, String msg, Throwable e) {
		if (!manager.enabled || level<3) {
			return;
		}
		String strMsg = msg;
		// replace the value after each filtered keyword, from 10 characters on, with a marker
		for(String filter : manager.filters) {
			if(strMsg.contains(filter)) {
				int start = strMsg.indexOf(filter);
				// Keeps the keyword plus 10 characters, e.g. filter "token=" found at index 0
				// gives maskIndex 16.
				int maskIndex = start + filter.length() + 10;
				if(maskIndex < strMsg.length()) {
					int end = maskIndex;
					// Masking stops at a quote, comma, ampersand, closing brace, space or newline,
					// or at the end of the message.
					while (end < strMsg.length() && "\",&} \n".indexOf(strMsg.charAt(end)) < 0) {
						end++;
					}
					strMsg = strMsg.substring(0, maskIndex) + "x" + strMsg.substring(end);
				}
			}
		}
		StringBuffer sb = new StringBuffer();
		sb.append(DateUtils.formatTimestamp(SessionManager.instance.getClientTime())).append("[").append(manager.levelName(level)).append("]");
		sb.append(tag).append("::").append(strMsg).append("\n");
		manager.write(sb.toString());
	}

}
