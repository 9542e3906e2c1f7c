/*
 * Implements the auth activity result listener with a constructor and callback that both do
 * nothing; the ContentLock argument is ignored.
 */
package app.bridge;

import android.content.Intent;

import app.util.ContentLock;

import com.kakaogame.KGAuthActivity;

public final class AuthActivityResultListener
implements KGAuthActivity.ResultListener {
    public AuthActivityResultListener(ContentLock contentLock) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
