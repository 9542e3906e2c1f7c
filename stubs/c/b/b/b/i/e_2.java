// Stand-in for Play Games' achievements client (minified name): keeps each achievement's steps, reveal and unlock locally.
package c.b.b.b.i;

import android.app.Activity;
import android.content.Intent;

import c.b.b.b.l.A;
import c.b.b.b.l.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class e_2 {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "c.b.b.b.i.SHOW_ACHIEVEMENTS";

    /** Steps per achievement id. */
    public static final Map<String, Integer> steps = new HashMap<>();
    public static final Set<String> revealed = new HashSet<>();
    public static final Set<String> unlocked = new HashSet<>();

    private final a.a.b.a.c_2 account;

    private e_2(a.a.b.a.c_2 account) {
        this.account = account;
    }

    /** getAchievementsClient; the account must be signed in. */
    public static e_2 a(Activity activity, a.a.b.a.c_2 account) {
        if (account == null) {
            throw new IllegalStateException("not signed in to Play Games");
        }
        return new e_2(account);
    }

    /** getAchievementsIntent */
    public g_2<Intent> a() {
        A<Intent> task = new A<>();
        task.a(new Intent(ACTION_SHOW_ACHIEVEMENTS).putExtra("account", account.id));
        return task;
    }

    /** increment */
    public void a(String id, int count) {
        synchronized (steps) {
            steps.merge(id, count, Integer::sum);
        }
    }

    /** setSteps: never lowers the steps already made */
    public void b(String id, int count) {
        synchronized (steps) {
            steps.merge(id, count, Math::max);
        }
    }

    /** reveal */
    public void a(String id) {
        synchronized (steps) {
            revealed.add(id);
        }
    }

    /** unlock */
    public void b(String id) {
        synchronized (steps) {
            revealed.add(id);
            unlocked.add(id);
        }
    }
}
