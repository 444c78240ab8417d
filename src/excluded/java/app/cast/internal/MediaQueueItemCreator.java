/*
 * Rebuilds a MediaQueueItem from a tagged-field Parcel. Field headers are read until the data
 * position hits the end offset from the header. Each id from 2 to 9 fills one local, including a
 * nested MediaInfo and a long array, and anything else is skipped. The constructor then receives
 * the locals in field-id order.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;

import serial.ParcelReader;

public final class MediaQueueItemCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        // Absent double fields stay 0.0 and absent ints stay 0, so a parcel carrying only field 2
        // gives an item with itemId 0 and autoplay false.
        double startTime = 0.0d;
        boolean autoplay = false;
        long[] activeTrackIds = null;
        String customDataJson = null;
        double playbackDuration = 0.0d;
        MediaInfo mediaInfo = null;
        int itemId = 0;
        double preloadTime = 0.0d;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    mediaInfo = ParcelReader.createParcelable(parcel, readInt, MediaInfo.CREATOR);
                    break;
                case 3:
                    itemId = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    autoplay = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    startTime = ParcelReader.readDouble(parcel, readInt);
                    break;
                case 6:
                    playbackDuration = ParcelReader.readDouble(parcel, readInt);
                    break;
                case 7:
                    preloadTime = ParcelReader.readDouble(parcel, readInt);
                    break;
                case 8:
                    activeTrackIds = ParcelReader.createLongArray(parcel, readInt);
                    break;
                case 9:
                    // Kept as the raw string; this reader does not parse it into JSON.
                    customDataJson = ParcelReader.createString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new MediaQueueItem(mediaInfo, itemId, autoplay, startTime, playbackDuration, preloadTime, activeTrackIds, customDataJson);
    }

    @Override
    public final Object[] newArray(int size) {
        // A typed array of nulls, as the Parcelable.Creator contract expects.
        return new MediaQueueItem[size];
    }
}
