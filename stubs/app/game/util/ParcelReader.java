// Stand-in for Play services' SafeParcelReader (renamed): reads the tagged fields GameUtils' write* methods lay out.
package app.game.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Each malformed-input check here throws IllegalArgumentException, while Play services'
 * SafeParcelReader throws its own SafeParcelReader.ParseException, a RuntimeException subclass.
 */
public final class ParcelReader {
    /** The id beginObjectHeader writes for an object block. */
    private static final int OBJECT_HEADER = 20293;

    private ParcelReader() {
    }

    /** The field's payload size: the header's high half, or the int after it when that half is 0xffff. */
    public static int readSize(Parcel parcel, int header) {
        if ((header & 0xffff0000) != 0xffff0000) {
            return header >>> 16;
        }
        return parcel.readInt();
    }

    /** Reads an object header and returns the position where the object's fields end. */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xffff) != OBJECT_HEADER) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void finishObjectHeader(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] value = parcel.createByteArray();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = parcel.readBundle(ParcelReader.class.getClassLoader());
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    /** Each element is its byte length and then its fields; a length of 0 stands for null. */
    public static <T> ArrayList<T> readParcelableList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int count = parcel.readInt();
        ArrayList<T> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int elementSize = parcel.readInt();
            if (elementSize == 0) {
                list.add(null);
            } else {
                int elementStart = parcel.dataPosition();
                list.add(creator.createFromParcel(parcel));
                parcel.setDataPosition(elementStart + elementSize);
            }
        }
        parcel.setDataPosition(start + size);
        return list;
    }

    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new IllegalArgumentException("Expected size " + expected + " got " + size);
        }
    }
}
