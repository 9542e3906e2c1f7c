/*
 * Decodes a RequestEntity from a Parcel. It reads an object header that gives the end position and
 * then loops over field headers until dataPosition reaches it, choosing each field by the low 16
 * bits. The fields are a game entity, five strings, five longs, two Uris, two ints, and a list of
 * RequestPayload objects under id 17. Ids it does not handle, including 11, are skipped. Values
 * absent from the parcel stay null or 0 when the constructor runs.
 */
package app.request.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.GameEntity;

import java.util.ArrayList;

import app.game.util.ParcelReader;

public final class RequestEntityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectHeader = ParcelReader.readObjectHeader(parcel);
        GameEntity gameEntity = null;
        String readString = null;
        Uri uri = null;
        Uri uri2 = null;
        String readString2 = null;
        ArrayList arrayList = null;
        String readString3 = null;
        String readString4 = null;
        String readString5 = null;
        int readInt = 0;
        int readInt2 = 0;
        long readLong = 0;
        long readLong2 = 0;
        long readLong3 = 0;
        long readLong4 = 0;
        long readLong5 = 0;
        // The loop stops at the end position from the object header, so each field must be read or
        // skipped in full to move dataPosition forward.
        while (parcel.dataPosition() < objectHeader) {
            int readInt3 = parcel.readInt();
            switch (65535 & readInt3) {
                case 1:
                    gameEntity = ParcelReader.readParcelable(parcel, readInt3, GameEntity.CREATOR);
                    break;
                case 2:
                    readString = ParcelReader.readString(parcel, readInt3);
                    break;
                case 3:
                    readLong = ParcelReader.readLong(parcel, readInt3);
                    break;
                case 4:
                    // Both Uri fields, ids 4 and 9, are decoded with the platform Uri.CREATOR.
                    uri = ParcelReader.readParcelable(parcel, readInt3, Uri.CREATOR);
                    break;
                case 5:
                    readString2 = ParcelReader.readString(parcel, readInt3);
                    break;
                case 6:
                    readString3 = ParcelReader.readString(parcel, readInt3);
                    break;
                case 7:
                    readLong2 = ParcelReader.readLong(parcel, readInt3);
                    break;
                case 8:
                    readLong3 = ParcelReader.readLong(parcel, readInt3);
                    break;
                case 9:
                    uri2 = ParcelReader.readParcelable(parcel, readInt3, Uri.CREATOR);
                    break;
                case 10:
                    readString4 = ParcelReader.readString(parcel, readInt3);
                    break;
                case 12:
                    readString5 = ParcelReader.readString(parcel, readInt3);
                    break;
                case 13:
                    readLong4 = ParcelReader.readLong(parcel, readInt3);
                    break;
                case 14:
                    readLong5 = ParcelReader.readLong(parcel, readInt3);
                    break;
                case 15:
                    readInt = ParcelReader.readInt(parcel, readInt3);
                    break;
                case 16:
                    readInt2 = ParcelReader.readInt(parcel, readInt3);
                    break;
                case 17:
                    // Each list element is rebuilt through RequestPayload.CREATOR.
                    arrayList = ParcelReader.readParcelableList(parcel, readInt3, RequestPayload.CREATOR);
                    break;
                default:
                    // Id 11 has no case and ends up here along with any unknown id.
                    ParcelReader.skipUnknownField(parcel, readInt3);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, objectHeader);
        // The arguments follow ascending field id: 1 through 10, then 12 through 17.
        return new RequestEntity(gameEntity, readString, readLong, uri, readString2, readString3,
                readLong2, readLong3, uri2, readString4, readString5, readLong4, readLong5,
                readInt, readInt2, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RequestEntity[size];
    }
}
