/*
 * Rebuilds a GameRequest from a Parcel. It reads an object header that gives the end position,
 * then reads one field header at a time until dataPosition reaches that end. It picks each field
 * by the low 16 bits of its header and skips ids it does not know. Fields absent from the parcel
 * keep their defaults of null or 0, and the result is passed to the full GameRequest constructor.
 */
package app.request.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;

import java.util.ArrayList;

import app.game.util.ParcelReader;

public final class GameRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end position that bounds the field loop below.
        int objectHeader = ParcelReader.readObjectHeader(parcel);
        GameEntity gameEntity = null;
        PlayerEntity playerEntity = null;
        ArrayList arrayList = null;
        byte[] createByteArray = null;
        String readString = null;
        Bundle bundle = null;
        int readInt = 0;
        int readInt2 = 0;
        long readLong = 0;
        long readLong2 = 0;
        while (parcel.dataPosition() < objectHeader) {
            int readInt3 = parcel.readInt();
            // Only the low 16 bits choose the field, and the full header is passed on to the
            // reader call; for example, a header whose low 16 bits are 12 sets status.
            switch (65535 & readInt3) {
                case 1:
                    gameEntity = ParcelReader.readParcelable(parcel, readInt3, GameEntity.CREATOR);
                    break;
                case 2:
                    playerEntity = ParcelReader.readParcelable(parcel, readInt3, PlayerEntity.CREATOR);
                    break;
                case 3:
                    createByteArray = ParcelReader.createByteArray(parcel, readInt3);
                    break;
                case 4:
                    readString = ParcelReader.readString(parcel, readInt3);
                    break;
                case 5:
                    arrayList = ParcelReader.readParcelableList(parcel, readInt3, PlayerEntity.CREATOR);
                    break;
                case 7:
                    readInt = ParcelReader.readInt(parcel, readInt3);
                    break;
                case 9:
                    readLong = ParcelReader.readLong(parcel, readInt3);
                    break;
                case 10:
                    readLong2 = ParcelReader.readLong(parcel, readInt3);
                    break;
                case 11:
                    bundle = ParcelReader.readBundle(parcel, readInt3);
                    break;
                case 12:
                    readInt2 = ParcelReader.readInt(parcel, readInt3);
                    break;
                default:
                    // Unknown ids are skipped instead of failing, so parcels carrying extra fields
                    // still decode.
                    ParcelReader.skipUnknownField(parcel, readInt3);
                    break;
            }
        }
        // Runs once after the loop, so it sees the position reached after the last field.
        ParcelReader.finishObjectHeader(parcel, objectHeader);
        // Argument mapping: readInt is type (id 7), readLong is the creation time (9), readLong2
        // is the expiration time (10), and readInt2 is status (12).
        return new GameRequest(gameEntity, playerEntity, createByteArray, readString, arrayList, readInt, readLong, readLong2, bundle, readInt2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameRequest[size];
    }
}
