/*
 * Rebuilds an AdBreakInfo from a Parcel laid out as a run of tagged fields. createFromParcel gets
 * the end offset from the header and reads field headers until the data position reaches it. Each
 * header goes to the ParcelReader call for that field's type, and the collected values are then
 * passed to the constructor. newArray gives typed arrays for the Parcelable.Creator contract.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakInfo;

import serial.ParcelReader;

public final class AdBreakInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        // Each local keeps its default when its field is missing, so a parcel holding only field 2
        // gives watched false, id null and breakClipIds null.
        boolean watched = false;
        long position = 0;
        long duration = 0;
        boolean embedded = false;
        String id = null;
        String[] breakClipIds = null;
        boolean expanded = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id, while the whole int goes on to
            // the reader.
            switch ((char) readInt) {
                case 2:
                    position = ParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    id = ParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    duration = ParcelReader.readLong(parcel, readInt);
                    break;
                case 5:
                    watched = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    breakClipIds = ParcelReader.createStringArray(parcel, readInt);
                    break;
                case 7:
                    embedded = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 8:
                    expanded = ParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AdBreakInfo(position, id, duration, watched, breakClipIds, embedded, expanded);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdBreakInfo[size];
    }
}
