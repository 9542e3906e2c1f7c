/*
 * Runnable that starts the SDK's current-user request with a MeRequestCallback that fills this
 * task's waiter.
 */
package torbetro;

import app.util.ContentLock;

import com.kakao.usermgmt.UserManagement;

public final class MeRequestTask implements Runnable {
    public final ContentLock waiter;

    public MeRequestTask(ContentLock waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        UserManagement.instance.me(new MeRequestCallback(this));
    }
}
