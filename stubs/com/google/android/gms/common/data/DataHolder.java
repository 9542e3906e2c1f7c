// Stand-in for Play services' DataHolder: rows of named columns, handed to data buffers.
package com.google.android.gms.common.data;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class DataHolder {
    /** One Bundle per row. */
    public final List<Bundle> rows = new ArrayList<>();

    public int getCount() {
        return rows.size();
    }
}
