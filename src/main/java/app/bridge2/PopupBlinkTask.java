/*
 * Timer task that advances the installer's m_messageStyle on each run and wraps any value reaching
 * 2 or more back to 0, so 1 becomes 2 and then 0.
 */
package app.bridge2;

import java.util.TimerTask;

public class PopupBlinkTask extends TimerTask {
    public final GameResourceInstaller popup;

    public PopupBlinkTask(final GameResourceInstaller popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        // Alternates the message style between 0 and 1
        ++this.popup.m_messageStyle;
        if (this.popup.m_messageStyle >= 2) {
            this.popup.m_messageStyle = 0;
        }
    }
}
