// Stand-in for the native libUnrealEngine3 engine (not rebuilt): records and prints each call the activity makes into it.
package com.kakaogames.ppd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes the place of the engine behind UE3JavaApp's NativeCallback_* and EGL calls. Each call is
 * kept in {@link #calls} as "Name arg1 arg2 ..." and printed to stdout; calls that ask for an
 * answer (EGL set-up, interruption change) are answered with success.
 */
public final class UnrealEngine3 {
    /** Every call received, oldest first. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private UnrealEngine3() {
    }

    /** Records and prints one call; returns true, the engine's answer to calls that return a flag. */
    public static boolean call(String name, Object... args) {
        StringBuilder line = new StringBuilder(name);
        for (Object arg : args) {
            line.append(' ').append(arg instanceof byte[] ? "byte[" + ((byte[]) arg).length + "]" : arg);
        }
        calls.add(line.toString());
        System.out.println("engine <- " + line);
        return true;
    }

    /** The recorded calls whose name is {@code name}, as their argument text. */
    public static List<String> callsOf(String name) {
        List<String> found = new ArrayList<>();
        for (String call : calls.toArray(new String[0])) {
            if (call.equals(name) || call.startsWith(name + " ")) {
                found.add(call.substring(Math.min(call.length(), name.length() + 1)));
            }
        }
        return found;
    }
}
