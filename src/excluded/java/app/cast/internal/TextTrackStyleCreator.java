/*
 * Rebuilds a TextTrackStyle from a tagged-field Parcel. The loop reads field headers up to the end
 * offset from the header and uses the low 16 bits of each to pick one of ids 2 to 13: colors, edge
 * and window settings, font data and custom data. Any other id is skipped. The locals go to the
 * constructor in id order.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.TextTrackStyle;

import serial.ParcelReader;

public final class TextTrackStyleCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String fontFamily = null;
        String customDataJson = null;
        // Missing fields keep these defaults, e.g. a parcel with only field 2 gives that font
        // scale with every color and type at 0 and both strings null.
        int foregroundColor = 0;
        int backgroundColor = 0;
        int edgeType = 0;
        int edgeColor = 0;
        int windowType = 0;
        int windowColor = 0;
        int windowCornerRadius = 0;
        int fontGenericFamily = 0;
        int fontStyle = 0;
        float fontScale = 0.0f;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits pick the case, so a header whose field id is 2 matches case 2
            // whatever its upper bits hold.
            switch ((char) readInt) {
                case 2:
                    fontScale = ParcelReader.readFloat(parcel, readInt);
                    break;
                case 3:
                    foregroundColor = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    backgroundColor = ParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    edgeType = ParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    edgeColor = ParcelReader.readInt(parcel, readInt);
                    break;
                case 7:
                    windowType = ParcelReader.readInt(parcel, readInt);
                    break;
                case 8:
                    windowColor = ParcelReader.readInt(parcel, readInt);
                    break;
                case 9:
                    windowCornerRadius = ParcelReader.readInt(parcel, readInt);
                    break;
                case 10:
                    fontFamily = ParcelReader.createString(parcel, readInt);
                    break;
                case 11:
                    fontGenericFamily = ParcelReader.readInt(parcel, readInt);
                    break;
                case 12:
                    fontStyle = ParcelReader.readInt(parcel, readInt);
                    break;
                case 13:
                    // Passed on as a string; unlike MediaTrackCreator, this reader does no JSON
                    // parsing.
                    customDataJson = ParcelReader.createString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new TextTrackStyle(fontScale, foregroundColor, backgroundColor, edgeType, edgeColor, windowType, windowColor, windowCornerRadius, fontFamily, fontGenericFamily, fontStyle, customDataJson);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array of nulls, as Parcelable.Creator requires.
        return new TextTrackStyle[size];
    }
}
