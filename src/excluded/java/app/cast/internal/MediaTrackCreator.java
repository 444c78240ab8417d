/*
 * Rebuilds a MediaTrack from a tagged-field Parcel and turns its custom data into JSON. The loop
 * reads ids 2 to 10 into locals up to the end offset from the header, skipping any other id. After
 * the loop, the custom data string is parsed into a JSONObject if present, and the locals plus
 * that object go to the constructor.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import castservice.CastPatterns;
import serial.ParcelReader;

public final class MediaTrackCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String customDataJson = null;
        ArrayList roles = null;
        String contentId = null;
        String contentType = null;
        String name = null;
        String language = null;
        // Missing numeric fields stay 0 and missing strings stay null.
        int type = 0;
        long id = 0;
        int subtype = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    id = ParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    type = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    contentId = ParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    contentType = ParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    name = ParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    language = ParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    subtype = ParcelReader.readInt(parcel, readInt);
                    break;
                case 9:
                    roles = ParcelReader.createStringList(parcel, readInt);
                    break;
                case 10:
                    customDataJson = ParcelReader.createString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        Pattern pattern = CastPatterns.pattern;
        JSONObject jSONObject = null;
        // With no custom data field there is no JSON object, so the track gets null custom data.
        if (customDataJson != null) {
            try {
                // Malformed JSON is swallowed and leaves jSONObject null, e.g. a field holding
                // just an opening brace decodes to a track with null custom data rather than
                // failing the whole read.
                jSONObject = new JSONObject(customDataJson);
            } catch (JSONException ignored) {
            }
        }
        return new MediaTrack(id, type, contentId, contentType, name, language, subtype, roles, jSONObject);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array of nulls for the Parcelable.Creator contract.
        return new MediaTrack[size];
    }
}
