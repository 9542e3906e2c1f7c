// Stand-in for Play services' DataHolder: rows of named column values, read by row index.
package com.google.android.gms.common.data;

import java.util.List;
import java.util.Map;

public final class DataHolder {
    private final List<Map<String, Object>> rows;

    public DataHolder(List<Map<String, Object>> rows) {
        this.rows = rows;
    }

    public int getCount() {
        return rows.size();
    }

    public Object getValue(String column, int row) {
        return rows.get(row).get(column);
    }

    public String getString(String column, int row) {
        Object value = getValue(column, row);
        return value == null ? null : value.toString();
    }

    public long getLong(String column, int row) {
        Object value = getValue(column, row);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public int getInteger(String column, int row) {
        return (int) getLong(column, row);
    }

    public byte[] getByteArray(String column, int row) {
        return (byte[]) getValue(column, row);
    }
}
