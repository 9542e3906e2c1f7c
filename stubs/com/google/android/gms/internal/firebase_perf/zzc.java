// Stand-in for Firebase Performance's lazily made component (obfuscated name): zzd makes it, zzf finishes its set-up.
package com.google.android.gms.internal.firebase_perf;

public class zzc {
    private Object component;
    /** Whether zzf found the component made. */
    public boolean ready;

    public Object zzc() {
        return component;
    }

    public void zzd() {
        component = new Object();
    }

    public void zzf() {
        ready = component != null;
    }
}
