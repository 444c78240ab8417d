package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import safeparcel.ParcelReader;

/**
 * Creator for the cast media options
 */
public final class CastMediaOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        boolean expandedControllerActivityEnabled = false;
        boolean skipStep = false;
        String stringField2 = null;
        String stringField3 = null;
        IBinder binder = null;
        NotificationOptions notificationOptions = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    stringField2 = ParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    stringField3 = ParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    binder = ParcelReader.readIBinder(parcel, header);
                    break;
                case '\u0005':
                    notificationOptions = ParcelReader.createParcelable(parcel, header, NotificationOptions.CREATOR);
                    break;
                case '\u0006':
                    expandedControllerActivityEnabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case '\u0007':
                    skipStep = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new CastMediaOptions(stringField2, stringField3, binder, notificationOptions, expandedControllerActivityEnabled, skipStep);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CastMediaOptions[i];
    }
}
