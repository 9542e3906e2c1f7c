/*
 * Timer task that calls setRefreshing(true) on the installer's app each time it runs.
 */
package app.bridge2;

import java.util.TimerTask;

public class PopupRefreshTask extends TimerTask {
    public final GameResourceInstaller popup;

    public PopupRefreshTask(final GameResourceInstaller popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        this.popup.m_app.setRefreshing(true);
    }
}
