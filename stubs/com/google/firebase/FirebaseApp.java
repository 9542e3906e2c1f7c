// Stand-in for FirebaseApp: a registry of components by type; none are registered unless the program puts one.
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();

    public final Map<Class<?>, Object> components = new HashMap<>();

    public static FirebaseApp getInstance() {
        return instance;
    }

    /** get(Class) */
    public <T> T a(Class<T> type) {
        synchronized (components) {
            return type.cast(components.get(type));
        }
    }
}
