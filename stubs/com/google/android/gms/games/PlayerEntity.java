// Stand-in for Play Games' PlayerEntity: a frozen player, written to a parcel as its player id.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import games.Player;

public final class PlayerEntity implements Player, Parcelable {
    public static final Parcelable.Creator<PlayerEntity> CREATOR = new Parcelable.Creator<PlayerEntity>() {
        @Override
        public PlayerEntity createFromParcel(Parcel source) {
            return new PlayerEntity(source.readString());
        }

        @Override
        public PlayerEntity[] newArray(int size) {
            return new PlayerEntity[size];
        }
    };

    private final String playerId;

    public PlayerEntity(String playerId) {
        this.playerId = playerId;
    }

    public PlayerEntity(Player player) {
        this(player.getPlayerId());
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public Player freeze() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playerId);
    }

    @Override
    public boolean equals(Object other) {
        // Equality here looks only at the player id. Play Games' PlayerEntity compares its other
        // player fields as well.
        return other instanceof Player && Objects.equals(playerId, ((Player) other).getPlayerId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(playerId);
    }

    @Override
    public String toString() {
        return "Player{" + playerId + "}";
    }
}
