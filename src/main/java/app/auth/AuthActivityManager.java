/*
 * Tracks pending auth requests by long id and routes activity, permission and activity-result
 * events to them. addRequest stores an action handler, a task and a permission handler and returns
 * the id. setActivity attaches the activity later, and runActivityAction calls the action handler
 * and then clears it. releaseRequest removes an entry only after that handler has been cleared.
 * The request map is guarded by lock, while the listener set is guarded by synchronizing on the
 * set itself.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

import app.bridge.Logger2;
import app.util.ContentLock;

import support.ErrorResults;

import com.kakaogame.KGAuthActivity;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AuthActivityManager {
    public static final AuthActivityManager instance = new AuthActivityManager();

    /**
     * Keeps listeners in insertion order with no duplicates; every access synchronizes on this
     * set, not on lock.
     */
    public Set<KGAuthActivity.ResultListener> resultListeners;

    /**
     * Pending requests keyed by id in insertion order; every read and write of the map happens
     * while holding lock.
     */
    public Map<Long, PendingRequest> requests;

    public Object lock = new Object();

    public AuthActivityManager() {
        this.resultListeners = new LinkedHashSet<>();
        this.requests = new LinkedHashMap<>();
    }

    public void addResultListener(KGAuthActivity.ResultListener listener) {
        ErrorResults.log("addResultListener: ", listener, "AuthActivityManager");
        // A null listener is logged and then ignored rather than stored.
        if (listener == null) {
            return;
        }

        try {
            synchronized (resultListeners) {
                resultListeners.add(listener);
            }
        } catch (Exception e) {
            Logger2.error("AuthActivityManager", e.toString(), e);
        }
    }

    public void removeResultListener(KGAuthActivity.ResultListener listener) {
        ErrorResults.log("removeResultListener: ", listener, "AuthActivityManager");
        if (listener == null) {
            return;
        }

        try {
            synchronized (resultListeners) {
                resultListeners.remove(listener);
            }
        } catch (Exception e) {
            Logger2.error("AuthActivityManager", e.toString(), e);
        }
    }

    /**
     * Returns false for a negative or unknown id; the activity field is written after the lock is
     * released.
     */
    public boolean setActivity(long requestId, Activity activity) {
        if (requestId < 0) {
            return false;
        }

        PendingRequest r;
        synchronized (lock) {
            r = requests.get(requestId);
        }
        if (r == null) {
            return false;
        }

        r.activity = activity;

        return true;
    }

    public long addRequest(KGAuthActivity.ActivityAction actionHandler,
                           ContentLock<?> task, b.g.a.b_2.a_2 permissionHandler) {
        // The id starts from the current time in milliseconds. If that id is already taken, it is
        // moved up to the next free value, so no entry is replaced.
        long requestId = System.currentTimeMillis();
        PendingRequest r = new PendingRequest();
        r.actionHandler = actionHandler;
        r.task = task;
        r.permissionHandler = permissionHandler;

        // The probe and the put share one lock hold, so two calls in the same millisecond, e.g.
        // both at 1000, receive 1000 and 1001 instead of one overwriting the other.
        synchronized (lock) {
            while (requests.containsKey(requestId)) {
                requestId++;
            }
            requests.put(requestId, r);
        }

        return requestId;
    }

    /**
     * Removes the entry only once its action handler is null, which is after runActivityAction.
     * The task is unlocked only if it is still pending and the given activity is the one recorded
     * by setActivity; otherwise the entry is dropped without unlocking.
     */
    public void releaseRequest(long requestId, Activity activity) {
        if (requestId < 0) {
            return;
        }

        PendingRequest r;
        synchronized (lock) {
            r = requests.get(requestId);
        }
        if (r == null) {
            return;
        }

        if (r.actionHandler == null) {
            if (r.activity == activity) {
                if (r.task != null && r.task.pending) {
                    r.task.unlock();
                }
            }

            synchronized (lock) {
                requests.remove(requestId);
            }
        }
    }

    /**
     * The handler runs outside the lock and is then cleared under it; only after that clearing
     * will releaseRequest remove the entry.
     */
    public boolean runActivityAction(long requestId, Activity activity) {
        if (requestId < 0) {
            return false;
        }

        PendingRequest r;
        synchronized (lock) {
            r = requests.get(requestId);
        }
        if (r == null) {
            return false;
        }

        r.actionHandler.onActivityAction(activity);

        synchronized (lock) {
            requests.get(requestId).actionHandler = null;
        }

        return true;
    }

    /**
     * Matches tasks by identity and finishes each attached activity while holding lock; the
     * matching entries stay in the map.
     */
    public void finishRequestsFor(ContentLock<?> task) {
        synchronized (lock) {
            for (Map.Entry<Long, PendingRequest> e : requests.entrySet()) {
                PendingRequest r = e.getValue();
                if (r == null) {
                    continue;
                }

                if (r.task != task) {
                    continue;
                }

                if (r.activity != null) {
                    r.activity.finish();
                }
            }
        }
    }

    /**
     * Finishes the attached activity if there is one; the entry is left in the map.
     */
    public void finishRequest(long requestId) {
        PendingRequest r;
        synchronized (lock) {
            r = requests.get(requestId);
        }
        if (r == null) {
            return;
        }

        if (r.activity != null) {
            r.activity.finish();
        }
    }

    /**
     * The set's monitor is held for the whole broadcast, so add and remove calls wait until it
     * ends; a listener that throws is logged and the remaining listeners still run.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (resultListeners) {
            for (KGAuthActivity.ResultListener l : resultListeners) {
                try {
                    l.onActivityResult(requestCode, resultCode, data);
                } catch (Exception e) {
                    Logger2.error("AuthActivityManager", e.toString(), e);
                }
            }
        }
    }

    /**
     * Negative or unknown ids and requests without a permission handler are ignored.
     */
    public void dispatchPermissionResult(long requestId, int requestCode, String[] permissions, int[] grantResults) {
        if (requestId < 0) {
            return;
        }

        PendingRequest r;
        synchronized (lock) {
            r = requests.get(requestId);
        }
        if (r == null) {
            return;
        }

        if (r.permissionHandler != null) {
            r.permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Mutable state for one request: activity stays null until setActivity, and actionHandler
     * becomes null after runActivityAction.
     */
    public static class PendingRequest {
        public KGAuthActivity.ActivityAction actionHandler;
        public Activity activity;
        public ContentLock<?> task;
        public b.g.a.b_2.a_2 permissionHandler;
    }
}
