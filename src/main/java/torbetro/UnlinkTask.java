/*
 * Runnable that starts the SDK unlink request with an UnlinkCallback that fills this task's
 * waiter.
 */
package torbetro;

import app.util.ContentLock;

import com.kakao.usermgmt.UserManagement;

public final class UnlinkTask implements Runnable {
    public final ContentLock waiter;

    public UnlinkTask(ContentLock waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        UserManagement.instance.requestUnlink(new UnlinkCallback(this));
    }
}
