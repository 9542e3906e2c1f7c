/*
 * Reacts to a session login by starting push registration on the thread pool, off the calling
 * thread, when the push feature is supported; connect, logout and pause do nothing.
 */
package app.auth;

import app.bridge.GameSdkHelper;
import app.core.NoticeType;
import app.core.SessionManager;
import app.exec.ThreadPoolManager;

final public class PushLoginListener implements SessionManager.LoginListener {

    public PushLoginListener() {
    }

    @Override public void onConnect(String id) {}
    
    @Override
    public void onLogin(String id) {
        if (GameSdkHelper.isSupportedFeature(NoticeType.push)) {
            ThreadPoolManager.execute(new PushRegisterTask(this));
        }
    }

    @Override
    public void onLogout(String id) {
    }

    @Override public void onPause() {}
}
