/*
 * Result listener that ShareInvitationTask registers with AuthActivityManager only while its share
 * flow is running, then removes.
 */
package app.bridge;

import android.content.Intent;

import app.util.ContentLock;

import com.kakaogame.KGAuthActivity;

public final class AuthResultListener implements KGAuthActivity.ResultListener {
    public AuthResultListener(ContentLock contentLock) {
    }

    @Override // com.kakaogame.KGAuthActivity.ResultListener
    public void onActivityResult(int i, int i2, Intent intent) {
    }
}
