// Stand-in for Play services' AbstractSafeParcelable (renamed): a parcelable with no special contents.
package games.client;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
