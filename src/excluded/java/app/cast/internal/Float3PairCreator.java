package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzat;
import com.google.android.gms.cast.zzav;

import serial.ParcelReader;

public final class Float3PairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        zzat first = null;
        zzat second = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == '\u0002') {
                first = ParcelReader.createParcelable(parcel, readInt, zzat.CREATOR);
            } else if (fieldId != '\u0003') {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                second = ParcelReader.createParcelable(parcel, readInt, zzat.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzav(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzav[size];
    }
}
