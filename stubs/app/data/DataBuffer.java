// Stand-in for Play services' EntityBuffer (renamed): one entry per run of rows sharing the primary marker column.
package app.data;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class DataBuffer {
    public final DataHolder dataHolder;

    public DataBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    /** Builds the entry whose rows start at row and run for count rows. */
    public abstract Object get(int row, int count);

    public abstract String getPrimaryDataMarkerColumn();

    public int getCount() {
        return entryStarts().size();
    }

    public Object get(int position) {
        List<Integer> starts = entryStarts();
        int start = starts.get(position);
        int end = position + 1 < starts.size() ? starts.get(position + 1) : dataHolder.getCount();
        return get(start, end - start);
    }

    private List<Integer> entryStarts() {
        List<Integer> starts = new ArrayList<>();
        String column = getPrimaryDataMarkerColumn();
        for (int row = 0; row < dataHolder.getCount(); row++) {
            if (row == 0 || !Objects.equals(dataHolder.getValue(column, row), dataHolder.getValue(column, row - 1))) {
                starts.add(row);
            }
        }
        return starts;
    }
}
