// Stand-in for Drive's MetadataBundle: the metadata fields set in a bundle.
package com.google.android.gms.drive.metadata.internal;

import c.b.b.b.f.b.b_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MetadataBundle {
    public final Map<b_2<?>, Object> values = new HashMap<>();

    /** The fields that hold a value. */
    public Set<b_2<?>> Va() {
        return values.keySet();
    }
}
