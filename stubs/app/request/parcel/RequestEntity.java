// Stand-in for Play Games' QuestEntity (renamed): a quest, fields 1-17 (no 11) as RequestEntityCreator reads them.
package app.request.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.GameEntity;

import java.util.ArrayList;

import app.game.util.GameUtils;
import games.client.ParcelableBase;

public final class RequestEntity extends ParcelableBase implements RequestSummary {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RequestEntity> CREATOR = new RequestEntityCreator();

    public final GameEntity game;
    public final String questId;
    public final long acceptedTimestamp;
    public final Uri bannerImageUri;
    public final String bannerImageUrl;
    public final String description;
    public final long endTimestamp;
    public final long lastUpdatedTimestamp;
    public final Uri iconImageUri;
    public final String iconImageUrl;
    public final String name;
    public final long notifyTimestamp;
    public final long startTimestamp;
    public final int state;
    public final int type;
    public final ArrayList<RequestPayload> milestones;

    public RequestEntity(GameEntity game, String questId, long acceptedTimestamp, Uri bannerImageUri,
            String bannerImageUrl, String description, long endTimestamp, long lastUpdatedTimestamp,
            Uri iconImageUri, String iconImageUrl, String name, long notifyTimestamp, long startTimestamp,
            int state, int type, ArrayList<RequestPayload> milestones) {
        this.game = game;
        this.questId = questId;
        this.acceptedTimestamp = acceptedTimestamp;
        this.bannerImageUri = bannerImageUri;
        this.bannerImageUrl = bannerImageUrl;
        this.description = description;
        this.endTimestamp = endTimestamp;
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;
        this.iconImageUri = iconImageUri;
        this.iconImageUrl = iconImageUrl;
        this.name = name;
        this.notifyTimestamp = notifyTimestamp;
        this.startTimestamp = startTimestamp;
        this.state = state;
        this.type = type;
        this.milestones = milestones;
    }

    @Override
    public String getQuestId() {
        return questId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = GameUtils.beginObjectHeader(dest);
        GameUtils.writeParcelable(dest, 1, game, flags, false);
        GameUtils.writeString(dest, 2, questId, false);
        GameUtils.writeLong(dest, 3, acceptedTimestamp);
        GameUtils.writeParcelable(dest, 4, bannerImageUri, flags, false);
        GameUtils.writeString(dest, 5, bannerImageUrl, false);
        GameUtils.writeString(dest, 6, description, false);
        GameUtils.writeLong(dest, 7, endTimestamp);
        GameUtils.writeLong(dest, 8, lastUpdatedTimestamp);
        GameUtils.writeParcelable(dest, 9, iconImageUri, flags, false);
        GameUtils.writeString(dest, 10, iconImageUrl, false);
        GameUtils.writeString(dest, 12, name, false);
        GameUtils.writeLong(dest, 13, notifyTimestamp);
        GameUtils.writeLong(dest, 14, startTimestamp);
        GameUtils.writeInt(dest, 15, state);
        GameUtils.writeInt(dest, 16, type);
        GameUtils.writeParcelableList(dest, 17, milestones, false);
        GameUtils.finishBlock(dest, start);
    }
}
