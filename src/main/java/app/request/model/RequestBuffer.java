/*
 * Exposes the rows of a DataHolder as RequestRef objects, using external_request_id as the primary
 * data marker column.
 */
package app.request.model;

import com.google.android.gms.common.data.DataHolder;

import app.data.DataBuffer;

@Deprecated
public final class RequestBuffer extends DataBuffer {

    public RequestBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final Object get(int i, int i2) {
        return new RequestRef(this.dataHolder, i, i2);
    }

    @Override
    public final String getPrimaryDataMarkerColumn() {
        return "external_request_id";
    }
}
