package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzat;

import serial.ParcelReader;

public final class Float3Creator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        float x = 0.0f;
        float y = 0.0f;
        float z = 0.0f;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == '\u0002') {
                x = ParcelReader.readFloat(parcel, readInt);
            } else if (fieldId == '\u0003') {
                y = ParcelReader.readFloat(parcel, readInt);
            } else if (fieldId != '\u0004') {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                z = ParcelReader.readFloat(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzat(x, y, z);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzat[size];
    }
}
