/*
 * Keeps, for each key in a SharedPreferences file, the time of the last recorded heartbeat, and
 * reports whether a new one falls on a different day. recordHeartBeat is synchronized on the
 * instance, and HeartBeatController locks the same monitor.
 */
package analytics.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HeartBeatStorage {
    public static HeartBeatStorage instance;
    public final SharedPreferences preferences;
    /**
     * Two times count as the same day when they format to the same day, month, year and zone text.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy z");

    public HeartBeatStorage(Context context) {
        // Mode 0 is MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", 0);
        context.getSharedPreferences("FirebaseAppHeartBeatStorage", 0);
    }

    public final synchronized boolean recordHeartBeat(long currentDateMillis, String type) {
        // For a stored key, if both times format to the same day, it returns false and keeps the
        // old time: for example, 9:00 stored and 18:00 the same day gives false. Otherwise, or for
        // a missing key, it stores the new time with apply() and returns true.
        if (this.preferences.contains(type)) {
            String format = dateFormat.format(new Date(this.preferences.getLong(type, -1L)));
            String format2 = dateFormat.format(new Date(currentDateMillis));
            if (format.equals(format2)) {
                return false;
            }
            this.preferences.edit().putLong(type, currentDateMillis).apply();
            return true;
        }
        this.preferences.edit().putLong(type, currentDateMillis).apply();
        return true;
    }
}
