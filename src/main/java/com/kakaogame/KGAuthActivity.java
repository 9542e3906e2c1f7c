package com.kakaogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.auth.AuthActivityManager;
import app.util.ContentLock;

/**
 * Transparent activity that runs one pending request of AuthActivityManager: its action (usually
 * starting another activity or asking for permissions) and then the results that come back.
 */
public class KGAuthActivity extends Activity {

    public static final String EXTRA_REQUEST_ID = "requestId";

    /** Receives every activity result that comes back to this activity. */
    public interface ResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /** Runs on the helper activity once it is created. */
    public interface ActivityAction {
        void onActivityAction(Activity activity);
    }

    public long requestId = -1L;

    /** Starts the helper activity for action; the request finishes when lock is unlocked. */
    public static long a(Activity activity, ActivityAction action, ContentLock<?> lock) {
        return a(activity, action, lock, null);
    }

    public static long a(Activity activity, ActivityAction action, ContentLock<?> lock, b.g.a.b_2.a_2 permissionHandler) {
        long requestId = AuthActivityManager.instance.addRequest(action, lock, permissionHandler);
        Intent intent = new Intent(activity, KGAuthActivity.class);
        intent.putExtra(EXTRA_REQUEST_ID, requestId);
        activity.startActivity(intent);
        return requestId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getLongExtra(EXTRA_REQUEST_ID, -1L);
        AuthActivityManager.instance.setActivity(requestId, this);
        // A recreated activity keeps its request but must not run the action twice.
        if (savedInstanceState == null && !AuthActivityManager.instance.runActivityAction(requestId, this)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AuthActivityManager.instance.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AuthActivityManager.instance.dispatchPermissionResult(requestId, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        AuthActivityManager.instance.releaseRequest(requestId, this);
        super.onDestroy();
    }
}
