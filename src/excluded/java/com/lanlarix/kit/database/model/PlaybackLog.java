/*
 * Stores one playback event per row: which track, what happened (play, pause, stop or seek), the
 * duration, the position and the source, plus identifier and time fields. The same fields serve
 * both ORMLite and Gson, and the x-prefixed ones get hyphenated JSON names.
 */
package com.lanlarix.kit.database.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanlarix.kit.sync.PlaybackLogManager;

import unnamed.BaseEntity;

@DatabaseTable(tableName = "PlaybackLog")
public class PlaybackLog extends BaseEntity<Integer> {

    public static final String COLUMN_NAME_id = "id";
    public static final String COLUMN_NAME_uniqueIdentifier = "uniqueIdentifier";
    public static final String COLUMN_NAME_timeStamp = "timeStamp";
    public static final String COLUMN_NAME_time = "time";
    public static final String COLUMN_NAME_date = "date";
    public static final String COLUMN_NAME_trackId = "trackId";
    public static final String COLUMN_NAME_xEvent = "xEvent";
    public static final String COLUMN_NAME_xDuration = "xDuration";
    public static final String COLUMN_NAME_xSpos = "xSpos";
    public static final String COLUMN_NAME_sourceType = "sourceType";

    /**
     * Local DB ID for this PlaybackLog
     */
    @DatabaseField(
            canBeNull = false,
            columnName = COLUMN_NAME_id,
            generatedId = true)
    public transient Integer id;

    @DatabaseField(
            canBeNull = true,
            columnName = COLUMN_NAME_uniqueIdentifier)
    public String uniqueIdentifier;

    @DatabaseField(
            canBeNull = true,
            columnName = COLUMN_NAME_timeStamp)
    public Long timeStamp;

    @DatabaseField(
            canBeNull = true,
            columnName = COLUMN_NAME_time)
    public String time;

    @DatabaseField(
            canBeNull = true,
            columnName = COLUMN_NAME_date)
    public String date;

    /**
     * The only required column besides id; inserting a log without a trackId violates the not-null
     * constraint.
     */
    @DatabaseField(
            canBeNull = false,
            columnName = COLUMN_NAME_trackId)
    public Integer trackId;

    /**
     * Stored as an enum column; renaming a constant changes the text Gson writes and, under
     * ORMLite's default enum handling, the stored value, so existing rows would no longer map.
     */
    @DatabaseField(
            canBeNull = true,
            columnName = COLUMN_NAME_xEvent)
    @SerializedName("x-event")
    public PlaybackEvent xEvent;

    @DatabaseField(
            canBeNull = true,
            columnName = COLUMN_NAME_xDuration)
    @SerializedName("x-duration")
    public Long xDuration;

    @DatabaseField(
            canBeNull = true,
            columnName = COLUMN_NAME_xSpos)
    @SerializedName("x-spos")
    public Integer xSpos;

    @DatabaseField(
            canBeNull = true,
            columnName = COLUMN_NAME_sourceType)
    public PlaybackLogManager.SourceType sourceType;

    /**
     * Leaves out id, timeStamp, time and date, producing text like "uniqueIdentifier: 'u1',
     * trackId: '7', event: 'play', ..." with null fields printed as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("uniqueIdentifier: '").append(uniqueIdentifier);
        builder.append("', trackId: '").append(trackId);
        builder.append("', event: '").append(xEvent);
        builder.append("', xDuration: '").append(xDuration);
        builder.append("', xSpos: '").append(xSpos);
        builder.append("', sourceType: '").append(sourceType).append("'");

        return builder.toString();
    }

    /**
     * The constant names are also the JSON values and the stored values for xEvent.
     */
    public enum PlaybackEvent {
        play,
        pause,
        stop,
        seek
    }
}
