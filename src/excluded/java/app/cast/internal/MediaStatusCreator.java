/*
 * Rebuilds a MediaStatus from a tagged-field Parcel, the largest of these readers, with ids 2
 * through 22. After the header gives the end offset, the low 16 bits of each field header choose
 * which local to fill. Plain numbers and flags come from the read calls, and nested objects
 * (MediaInfo, AdBreakStatus, VideoInfo, the live seekable range and the queue data) come through
 * their CREATORs. All 21 locals are handed to the constructor in id order.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.VideoInfo;

import java.util.ArrayList;

import serial.ParcelReader;

public final class MediaStatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop stops at this offset, so bytes after it, such as later fields of an enclosing
        // object, are not consumed here.
        int end = ParcelReader.validateHeader(parcel);
        long mediaSessionId = 0;
        String customDataJson = null;
        MediaInfo mediaInfo = null;
        MediaQueueData queueData = null;
        VideoInfo videoInfo = null;
        MediaLiveSeekableRange liveSeekableRange = null;
        AdBreakStatus adBreakStatus = null;
        ArrayList queueItems = null;
        long[] activeTrackIds = null;
        // Numeric fields default to zero and flags to false when missing, e.g. a parcel with just
        // field 3 gives a status with that session id, playerState 0 and volume 0.0.
        double playbackRate = 0.0d;
        int currentItemId = 0;
        int playerState = 0;
        int idleReason = 0;
        int loadingItemId = 0;
        int preloadedItemId = 0;
        int queueRepeatMode = 0;
        long streamPosition = 0;
        long supportedMediaCommands = 0;
        double volume = 0.0d;
        boolean mute = false;
        boolean playingAd = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The case ids follow the same order as the constructor's parameters below, so a new
            // field needs both a new case and an argument in the matching position.
            switch ((char) readInt) {
                case 2:
                    mediaInfo = ParcelReader.createParcelable(parcel, readInt, MediaInfo.CREATOR);
                    break;
                case 3:
                    mediaSessionId = ParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    currentItemId = ParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    playbackRate = ParcelReader.readDouble(parcel, readInt);
                    break;
                case 6:
                    playerState = ParcelReader.readInt(parcel, readInt);
                    break;
                case 7:
                    idleReason = ParcelReader.readInt(parcel, readInt);
                    break;
                case 8:
                    streamPosition = ParcelReader.readLong(parcel, readInt);
                    break;
                case 9:
                    supportedMediaCommands = ParcelReader.readLong(parcel, readInt);
                    break;
                case 10:
                    volume = ParcelReader.readDouble(parcel, readInt);
                    break;
                case 11:
                    mute = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 12:
                    // Stays null when field 12 is absent.
                    activeTrackIds = ParcelReader.createLongArray(parcel, readInt);
                    break;
                case 13:
                    loadingItemId = ParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    preloadedItemId = ParcelReader.readInt(parcel, readInt);
                    break;
                case 15:
                    customDataJson = ParcelReader.createString(parcel, readInt);
                    break;
                case 16:
                    queueRepeatMode = ParcelReader.readInt(parcel, readInt);
                    break;
                case 17:
                    // Each element is decoded through MediaQueueItem.CREATOR; the list stays null
                    // when field 17 is absent.
                    queueItems = ParcelReader.createTypedList(parcel, readInt, MediaQueueItem.CREATOR);
                    break;
                case 18:
                    playingAd = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 19:
                    adBreakStatus = ParcelReader.createParcelable(parcel, readInt, AdBreakStatus.CREATOR);
                    break;
                case 20:
                    videoInfo = ParcelReader.createParcelable(parcel, readInt, VideoInfo.CREATOR);
                    break;
                case 21:
                    liveSeekableRange = ParcelReader.createParcelable(parcel, readInt, MediaLiveSeekableRange.CREATOR);
                    break;
                case 22:
                    queueData = ParcelReader.createParcelable(parcel, readInt, MediaQueueData.CREATOR);
                    break;
                default:
                    // An unknown id is skipped rather than failing, so parcels with extra fields
                    // still decode.
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Duplicate ids are not rejected; the last value read for an id is the one passed here.
        return new MediaStatus(mediaInfo, mediaSessionId, currentItemId, playbackRate, playerState, idleReason, streamPosition, supportedMediaCommands, volume, mute, activeTrackIds, loadingItemId, preloadedItemId, customDataJson, queueRepeatMode, queueItems, playingAd, adBreakStatus, videoInfo, liveSeekableRange, queueData);
    }

    @Override
    public final Object[] newArray(int size) {
        // Only sized and typed; the elements are null.
        return new MediaStatus[size];
    }
}
