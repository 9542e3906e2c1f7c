/*
 * Decodes a RequestPayload from a Parcel with the same header loop. Id 1 is a string, ids 2 and 3
 * are longs, id 4 is a byte array, id 5 is an int and id 6 is a string. Other ids are skipped, and
 * missing ones stay null or 0.
 */
package app.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.game.util.ParcelReader;

public final class MessageCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectHeader = ParcelReader.readObjectHeader(parcel);
        long readLong = 0;
        long readLong2 = 0;
        String readString = null;
        byte[] createByteArray = null;
        String readString2 = null;
        int readInt = 0;
        while (parcel.dataPosition() < objectHeader) {
            int readInt2 = parcel.readInt();
            int i = 65535 & readInt2;
            // Ids 3, 5 and 6 are handled by this if-chain and ids 1, 2 and 4 by the switch, so
            // together they act as one dispatch on the field id.
            if (i == 3) {
                readLong2 = ParcelReader.readLong(parcel, readInt2);
            } else if (i == 5) {
                readInt = ParcelReader.readInt(parcel, readInt2);
            } else if (i != 6) {
                switch (i) {
                    case 1:
                        readString = ParcelReader.readString(parcel, readInt2);
                        break;
                    case 2:
                        readLong = ParcelReader.readLong(parcel, readInt2);
                        break;
                    case 4:
                        createByteArray = ParcelReader.createByteArray(parcel, readInt2);
                        break;
                    default:
                        ParcelReader.skipUnknownField(parcel, readInt2);
                        break;
                }
            } else {
                readString2 = ParcelReader.readString(parcel, readInt2);
            }
        }
        ParcelReader.finishObjectHeader(parcel, objectHeader);
        // The arguments are passed in field-id order, 1 through 6.
        return new RequestPayload(readString, readLong, readLong2, createByteArray, readInt, readString2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RequestPayload[size];
    }
}
