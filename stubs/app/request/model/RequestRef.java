// Stand-in for Play Games' GameRequestRef (renamed): one request read from a run of DataHolder rows, one row per recipient.
package app.request.model;

import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;

import java.util.ArrayList;
import java.util.List;

import games.Game;
import games.Player;

public final class RequestRef implements GameRequestInfo {
    private final DataHolder holder;
    private final int row;
    private final int count;

    public RequestRef(DataHolder holder, int row, int count) {
        this.holder = holder;
        this.row = row;
        this.count = count;
    }

    @Override
    public Game getGame() {
        return new GameEntity(holder.getString("external_game_id", row));
    }

    @Override
    public Player getSender() {
        return new PlayerEntity(holder.getString("sender_external_player_id", row));
    }

    @Override
    public List<Player> getRecipients() {
        List<Player> recipients = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            recipients.add(new PlayerEntity(holder.getString("recipient_external_player_id", row + i)));
        }
        return recipients;
    }

    @Override
    public int getRecipientIndex(String playerId) {
        for (int i = 0; i < count; i++) {
            if (playerId.equals(holder.getString("recipient_external_player_id", row + i))) {
                return holder.getInteger("recipient_index", row + i);
            }
        }
        return 0;
    }

    @Override
    public String getRequestId() {
        return holder.getString("external_request_id", row);
    }

    @Override
    public int getType() {
        return holder.getInteger("type", row);
    }

    @Override
    public int getStatus() {
        return holder.getInteger("status", row);
    }

    @Override
    public long getCreationTimestamp() {
        return holder.getLong("creation_timestamp", row);
    }

    @Override
    public long getExpirationTimestamp() {
        return holder.getLong("expiration_timestamp", row);
    }

    @Override
    public byte[] getData() {
        return holder.getByteArray("data", row);
    }

    @Override
    public GameRequestInfo freeze() {
        return new GameRequest(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new GameRequest(this).writeToParcel(dest, flags);
    }
}
