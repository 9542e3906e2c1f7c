// Stand-in for Play Games' MilestoneEntity (renamed): one step of a quest, fields 1-6 as MessageCreator reads them.
package app.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.game.util.GameUtils;
import games.client.ParcelableBase;

public final class RequestPayload extends ParcelableBase {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RequestPayload> CREATOR = new MessageCreator();

    public final String milestoneId;
    public final long currentProgress;
    public final long targetProgress;
    public final byte[] completionRewardData;
    public final int state;
    public final String eventId;

    public RequestPayload(String milestoneId, long currentProgress, long targetProgress,
            byte[] completionRewardData, int state, String eventId) {
        this.milestoneId = milestoneId;
        this.currentProgress = currentProgress;
        this.targetProgress = targetProgress;
        this.completionRewardData = completionRewardData;
        this.state = state;
        this.eventId = eventId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = GameUtils.beginObjectHeader(dest);
        GameUtils.writeString(dest, 1, milestoneId, false);
        GameUtils.writeLong(dest, 2, currentProgress);
        GameUtils.writeLong(dest, 3, targetProgress);
        GameUtils.writeByteArray(dest, 4, completionRewardData, false);
        GameUtils.writeInt(dest, 5, state);
        GameUtils.writeString(dest, 6, eventId, false);
        GameUtils.finishBlock(dest, start);
    }
}
