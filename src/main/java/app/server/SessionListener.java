package app.server;

import app.core.SessionManager;

/**
 * <p>
 * <b>서버 연결, 연결 끊음에 대한 Callback 수신자</b>
 * </p>
 * <p>서버 연결, 연결 끊김에 대한 Callback 이다.
 * </p>
 */

public final class SessionListener implements SessionManager.LoginListener {

  @Override
  public void onConnect(String addr) {
  }

  @Override
  public void onLogin(String userId) {
    // trigger callback
    SessionHelper.start();
  }

  @Override
  public void onLogout(String userId) {
    SessionHelper.stop();
    
  }
  
  /**
   * Pausing stops the helper exactly as logout does; onLogin starts it again.
   */
  @Override
  public void onPause() { 
    SessionHelper.stop();
  }

}
