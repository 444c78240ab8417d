/*
 * Playlist entity with name-based lookups that build on one another: getByName runs the query,
 * getOneByName picks the first match, getTrackIdsInPlaylist reads that playlist's track ids and
 * isTrackIdInPlaylist tests membership. A missing playlist yields null or false instead of an
 * exception.
 */
package com.lanlarix.kit.database.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.BasePlaylist;
import unnamed.ReportingLogger;

@DatabaseTable(tableName="Playlist")
public final class Playlist extends BasePlaylist {

    public static final String COLUMN_NAME_notSyncedTrackIds = "notSyncedTrackIds";

    private static final ReportingLogger reportingStaticLogger =
            new ReportingLogger(Playlist.class, null);


    /**
     * SERIALIZABLE stores the list as a serialized blob, which needs a Serializable type such as
     * ArrayList rather than the List interface.
     */
    @DatabaseField(
            canBeNull = true,
            columnName = COLUMN_NAME_notSyncedTrackIds,
            dataType = DataType.SERIALIZABLE)
    public ArrayList<Integer> notSyncedTrackIds;


    /**
     * Static helper methods
     */

    public static final List<Playlist> getByName(Dao<Playlist, ?> dao,
                                                 String name) throws SQLException {
        return dao.queryForEq("name", name);
    }

    public static final Playlist getOneByName(Dao<Playlist, ?> dao,
                                              String name) throws SQLException {
        List<Playlist> playlists = getByName(dao, name);
        Playlist playlist = null;

        // Duplicate names are not an error: the first row the query returns wins, and a warning
        // with a stack trace records how many rows matched.
        if (playlists.size() > 0) {
            playlist = playlists.get(0);
            if (playlists.size() > 1) {
                ReportingLogger.reset();
                reportingStaticLogger.warn("More than 1 (" + playlists.size() +
                        ") playlist with name '" + name + "'!", new Throwable());
            }
        }

        return playlist;
    }

    public static final List<Integer> getTrackIdsInPlaylist(Dao<Playlist, ?> dao,
                                                             String name) throws SQLException {
        Playlist playlist = getOneByName(dao, name);
        List<Integer> tracksIds = null;

        if (playlist != null) {
            // trackIds is inherited and may itself be null, which the caller below treats the same
            // as a missing playlist.
            tracksIds = playlist.trackIds;
        }

        return tracksIds;
    }

    public static final boolean isTrackIdInPlaylist(Dao<Playlist, ?> dao,
                                                    String name,
                                                    Integer trackId) throws SQLException {

        Collection<Integer> trackIds = getTrackIdsInPlaylist(dao, name);
        // contains compares with equals, so a boxed id matches by value rather than by identity.
        return (trackIds != null && trackIds.contains(trackId));
    }
}
