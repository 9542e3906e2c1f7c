/*
 * Runs the session manager's auto login on a worker thread and logs its result, started when the
 * session socket drops.
 */
package app.net;

import app.core.SessionManager;

import app.support.common.helper.ErrorResults;

/**
 * 재연결 작업
 * 세션 재연결 시도
 */
public class ReconnectTask implements Runnable {

    public ReconnectTask(SessionMessageListener listener) {

    }

    @Override
    public void run() {
        ErrorResults.debugWithObject("reconnect result: ", SessionManager.instance.autoLogin(), "SessionService");
    }
}
