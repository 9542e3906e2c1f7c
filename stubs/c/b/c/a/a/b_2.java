// Stand-in for Firebase's AnalyticsConnectorImpl (minified name): logs each event instead of sending it.
package c.b.c.a.a;

import android.os.Bundle;
import android.util.Log;

public class b_2 implements a_2 {
    /** logEvent */
    public void a(String origin, String name, Bundle params) {
        Log.i("Analytics", origin + ": " + name + " " + params);
    }
}
