/*
 * Runnable that starts the SDK signup request with a SignupCallback bound to this task's waiter.
 * No extra properties are passed.
 */
package torbetro;

import app.util.ContentLock;

import com.kakao.usermgmt.UserManagement;

public final class SignupTask implements Runnable {
    public final ContentLock waiter;

    public SignupTask(ContentLock waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        UserManagement.instance.requestSignup(new SignupCallback(this), null);
    }
}
