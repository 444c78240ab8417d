package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.VideoInfo;

import serial.ParcelReader;

public final class VideoInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        int width = 0;
        int height = 0;
        int hdrType = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == '\u0002') {
                width = ParcelReader.readInt(parcel, readInt);
            } else if (fieldId == '\u0003') {
                height = ParcelReader.readInt(parcel, readInt);
            } else if (fieldId != '\u0004') {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                hdrType = ParcelReader.readInt(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new VideoInfo(width, height, hdrType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoInfo[size];
    }
}
