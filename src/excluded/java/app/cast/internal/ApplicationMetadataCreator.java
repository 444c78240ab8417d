/*
 * Rebuilds an ApplicationMetadata from a tagged-field Parcel. The loop runs from the current data
 * position to the end offset taken from the header, switching on the low 16 bits of each field
 * header. It reads strings, a string list and a nested Uri into locals, and skips ids it does not
 * handle. The locals then go to the constructor in field-id order.
 */
package app.cast.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;

import serial.ParcelReader;

public final class ApplicationMetadataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String applicationId = null;
        // Null unless field 7 is present; the Uri is decoded through Uri.CREATOR from inside this
        // same parcel.
        Uri launchUri = null;
        String name = null;
        ArrayList namespaces = null;
        String senderAppIdentifier = null;
        String iconUrl = null;
        String installUrl = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    applicationId = ParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    name = ParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    ParcelReader.createTypedList(parcel, readInt, WebImage.CREATOR);
                    break;
                case 5:
                    namespaces = ParcelReader.createStringList(parcel, readInt);
                    break;
                case 6:
                    senderAppIdentifier = ParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    launchUri = ParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 8:
                    iconUrl = ParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    installUrl = ParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Any id not matched above, such as 1 or 10, is handed to skipUnknownField
                    // rather than failing the read.
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ApplicationMetadata(applicationId, name, namespaces, senderAppIdentifier, launchUri, iconUrl, installUrl);
    }

    @Override
    public final Object[] newArray(int size) {
        // Elements start null; the Parcelable.Creator contract only needs the array typed and
        // sized.
        return new ApplicationMetadata[size];
    }
}
