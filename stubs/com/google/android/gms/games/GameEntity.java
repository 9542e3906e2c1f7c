// Stand-in for Play Games' GameEntity: a frozen game, written to a parcel as its application id.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import games.Game;

public final class GameEntity implements Game, Parcelable {
    public static final Parcelable.Creator<GameEntity> CREATOR = new Parcelable.Creator<GameEntity>() {
        @Override
        public GameEntity createFromParcel(Parcel source) {
            return new GameEntity(source.readString());
        }

        @Override
        public GameEntity[] newArray(int size) {
            return new GameEntity[size];
        }
    };

    private final String applicationId;

    public GameEntity(String applicationId) {
        this.applicationId = applicationId;
    }

    public GameEntity(Game game) {
        this(game.getApplicationId());
    }

    @Override
    public String getApplicationId() {
        return applicationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applicationId);
    }

    @Override
    public boolean equals(Object other) {
        // Equality here looks only at the application id. Play Games' GameEntity compares its
        // other game fields as well.
        return other instanceof Game && Objects.equals(applicationId, ((Game) other).getApplicationId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(applicationId);
    }

    @Override
    public String toString() {
        return "Game{" + applicationId + "}";
    }
}
