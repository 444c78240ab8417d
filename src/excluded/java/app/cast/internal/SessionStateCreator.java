package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.SessionState;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import castservice.CastPatterns;
import serial.ParcelReader;

public final class SessionStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String customDataJson = null;
        MediaLoadRequestData loadRequestData = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == '\u0002') {
                loadRequestData = ParcelReader.createParcelable(parcel, readInt, MediaLoadRequestData.CREATOR);
            } else if (fieldId != '\u0003') {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                customDataJson = ParcelReader.createString(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        Pattern pattern = CastPatterns.pattern;
        JSONObject jSONObject = null;
        if (customDataJson != null) {
            try {
                jSONObject = new JSONObject(customDataJson);
            } catch (JSONException ignored) {
            }
        }
        return new SessionState(loadRequestData, jSONObject);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionState[size];
    }
}
