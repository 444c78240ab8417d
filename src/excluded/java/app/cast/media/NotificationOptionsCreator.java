package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;

import safeparcel.ParcelReader;

/**
 * Creates {@link NotificationOptions} from a parcel.
 */
public final class NotificationOptionsCreator
    implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int intField14 = 0;
        int intField10 = 0;
        int intField11 = 0;
        int intField15 = 0;
        int intField16 = 0;
        int intField19 = 0;
        int intField20 = 0;
        int intField21 = 0;
        int intField22 = 0;
        int intField23 = 0;
        int intField24 = 0;
        int intField25 = 0;
        int intField26 = 0;
        int intField27 = 0;
        int intField28 = 0;
        int intField29 = 0;
        int intField30 = 0;
        int intField31 = 0;
        int intField32 = 0;
        long longField4 = 0;
        String targetAction = null;
        int intField6 = 0;
        int intField7 = 0;
        int intField8 = 0;
        int intField9 = 0;
        int intField12 = 0;
        int intField13 = 0;
        int intField17 = 0;
        int intField18 = 0;
        IBinder binder = null;
        ArrayList<String> stringList = null;
        boolean targetIntent = false;
        int[] intArray = null;
        boolean useStopApp = false;
        int end = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    stringList = ParcelReader.createStringList(parcel, header);
                    break;
                case '\u0003':
                    intArray = ParcelReader.createIntArray(parcel, header);
                    break;
                case '\u0004':
                    longField4 = ParcelReader.readLong(parcel, header);
                    break;
                case '\u0005':
                    targetAction = ParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    intField6 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0007':
                    intField7 = ParcelReader.readInt(parcel, header);
                    break;
                case '\b':
                    intField8 = ParcelReader.readInt(parcel, header);
                    break;
                case '\t':
                    intField9 = ParcelReader.readInt(parcel, header);
                    break;
                case '\n':
                    intField10 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u000b':
                    intField11 = ParcelReader.readInt(parcel, header);
                    break;
                case '\f':
                    intField12 = ParcelReader.readInt(parcel, header);
                    break;
                case '\r':
                    intField13 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u000e':
                    intField14 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u000f':
                    intField15 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0010':
                    intField16 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0011':
                    intField17 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0012':
                    intField18 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0013':
                    intField19 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0014':
                    intField20 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0015':
                    intField21 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0016':
                    intField22 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0017':
                    intField23 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0018':
                    intField24 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0019':
                    intField25 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u001a':
                    intField26 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u001b':
                    intField27 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u001c':
                    intField28 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u001d':
                    intField29 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u001e':
                    intField30 = ParcelReader.readInt(parcel, header);
                    break;
                case '\u001f':
                    intField31 = ParcelReader.readInt(parcel, header);
                    break;
                case ' ':
                    intField32 = ParcelReader.readInt(parcel, header);
                    break;
                case '!':
                    binder = ParcelReader.readIBinder(parcel, header);
                    break;
                case '\"':
                    targetIntent = ParcelReader.readBoolean(parcel, header);
                    break;
                case '#':
                    useStopApp = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.cast.framework.media.NotificationOptions(stringList, intArray, longField4, targetAction, intField6, intField7, intField8, intField9, intField10, intField11, intField12, intField13, intField14, intField15, intField16, intField17, intField18, intField19, intField20, intField21, intField22, intField23, intField24, intField25, intField26, intField27, intField28, intField29, intField30, intField31, intField32, binder, targetIntent, useStopApp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NotificationOptions[size];
    }
}
