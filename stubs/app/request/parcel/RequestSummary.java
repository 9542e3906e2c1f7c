// Stand-in for Play Games' Quest interface (renamed): a quest as its listeners see it.
package app.request.parcel;

import android.os.Parcelable;

public interface RequestSummary extends Parcelable {
    String getQuestId();
}
