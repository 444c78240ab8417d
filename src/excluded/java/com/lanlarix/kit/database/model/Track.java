/*
 * Track entity whose lookups also fill bundleUniqueNames, a non-column list built from
 * TracksInBundle links. getById loads the row and then the names. getTrackWithAlbumAndArtist
 * builds on getById, refreshes the album and artist objects when only their ids are loaded, and
 * returns null if either link is missing. The Rx methods wrap these calls in ListStream sources
 * that hand the result to onNext and send exceptions to onError. getTracksForAlbum queries the
 * album foreign column directly.
 */
package com.lanlarix.kit.database.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiContext;
import unnamed.BaseTrack;
import unnamed.ListStream;
import unnamed.Logger;
import unnamed.OrmLiteWrapper;
import unnamed.RxObserver;

@DatabaseTable(tableName="Track")
public final class Track extends BaseTrack {

    private static final Logger staticLogger = new Logger(Track.class.getSimpleName());


    /**
     * Also the type of FreeTrack.offlineStatus.
     */
    public enum DownloadStatus {
        REQUESTED_DOWNLOADS_PAUSED,
        REQUESTED_QUEUED,
        DOWNLOADING,
        ERRORED,
        CACHED
    }

    /**
     * Is this track requested for downloading
     */
    public boolean download;

    /**
     * List of bundle unique names this track is in.
     */
    public ArrayList<String> bundleUniqueNames;

    public static Dao<Track, Integer> getDao(OrmLiteWrapper ormLiteWrapper) throws SQLException {
        return ormLiteWrapper.createDao(Track.class);
    }


    /**
     * Set the bundleUniqueNames property, based on the track's id
     *
     * @param ormLiteWrapper The DB helper
     * @return Returns self
     */
    public final Track setBundleUniqueNames(OrmLiteWrapper ormLiteWrapper) throws SQLException {

        // Builds a fresh list on each call, so repeated calls replace the names instead of
        // appending to them.
        bundleUniqueNames = new ArrayList<String>();
        // The inherited id is unboxed to int here, so it must be set before this call; the call
        // costs one link query plus one bundle refresh per link.
        bundleUniqueNames.addAll(TracksInBundle.getBundleUniqueNamesForTrackId(ormLiteWrapper, id));

        return this;
    }

    public static Track getById(OrmLiteWrapper ormLiteWrapper,
                                Dao trackDao,
                                Integer trackId) throws SQLException {

        Track track = (Track) trackDao.queryForId(trackId);

        // Names are loaded only for a row that was found; a missing id returns null after a
        // warning with a stack trace.
        if (track != null) {
            track.setBundleUniqueNames(ormLiteWrapper);
            if (staticLogger.isDebugEnabled()) {
                String msg = "setBundleUniqueNames() set: " + track.bundleUniqueNames;
            }
        } else if (staticLogger.isWarnEnabled()) {
            staticLogger.warn("getById()", "track id '" + trackId + "' not found.", new Throwable());
        }

        return track;
    }

    public static Track getById(OrmLiteWrapper ormLiteWrapper, Integer trackId) throws SQLException {
        // Creates a DAO through the wrapper on every call, then delegates to the overload above.
        Dao<Track, Integer> trackDao = getDao(ormLiteWrapper);
        return getById(ormLiteWrapper, trackDao, trackId);
    }


    /**
     * A String representation of the object, intended for debugging, logging, etc.
     *
     * @return a String representation
     */
    @Override
    public final String toString() {
        return "{id: " + id + ", " +
                "name: '" + name + "', " +
                "album: " + album + "', " +
                "bundleUniqueNames: " + bundleUniqueNames + "'}";
    }

    public static ListStream<Track> getByIdRx(final OrmLiteWrapper ormLiteWrapper, final Integer trackId) {
        return ListStream.create(new ListStream.Source<Track>() {
            @Override
            public void call(RxObserver<? super Track> observer) {
                try {
                    // A missing track reaches onNext as null.
                    observer.onNext(getById(ormLiteWrapper, trackId));
                } catch (Throwable e) {
                    observer.onError(e);
                }
            }
        });
    }


    /**
     * Track content model methods
     */
    public static final ListStream<Track> getTrackWithAlbumAndArtistRx(final ApiContext ormLiteWrapperProvider,
                                                                       final Integer trackId) throws SQLException {
        return ListStream.create(new ListStream.Source<Track>() {
            @Override
            public void call(RxObserver<? super Track> observer) {

                String msg;

                if (staticLogger.isDebugEnabled()) { msg = "called with trackId: " + trackId; }

                try {
                    // Only SQLException is caught here, logged and sent to onError; a null result
                    // for a missing track, album or artist reaches onNext as null.
                    observer.onNext(getTrackWithAlbumAndArtist(ormLiteWrapperProvider.getOrmLiteWrapper(), trackId));
                } catch (SQLException e) {
                    msg = "SQLException looking up artist for trackId '" + trackId + "'";
                    Logger.resetCallerInfo();
                    staticLogger.error(msg, e);

                    observer.onError(e);
                }
            }
        });
    }

    public static final Track getTrackWithAlbumAndArtist(OrmLiteWrapper ormLiteWrapper, Integer trackId) throws SQLException {

        String msg;

        Track track = getById(ormLiteWrapper, trackId);
        if (staticLogger.isDebugEnabled()) { msg = "got track from id '" + trackId + "': " + track; }
        if (track != null) {

            if (staticLogger.isDebugEnabled()) { msg = "got album from track id '" + trackId + "': " + track.album; }
            if (track.album != null) {

                // The album is a foreign object that may carry only its id; a null artist triggers
                // a refresh to load the album's columns.
                if (track.album.artist == null) {
                    Dao<Album, Integer> albumDao = Album.getDao(ormLiteWrapper);
                    albumDao.refresh(track.album);
                }
                if (staticLogger.isDebugEnabled()) { msg = "got artist from album from track id '" + trackId + "': " + track.album.artist; }
                if (track.album.artist != null) {

                    // The same applies to the artist: a null name means its row has not been
                    // loaded yet.
                    if (track.album.artist.name == null) {
                        Dao<Artist, Integer> artistDao = Artist.getDao(ormLiteWrapper);
                        artistDao.refresh(track.album.artist);
                        if (staticLogger.isDebugEnabled()) { msg = "refreshed artist from album from track id '" + trackId + "': " + track.album.artist; }
                    }
                } else {
                    // Even after refreshing, an album with no artist makes the whole lookup return
                    // null, so any non-null result has both album and artist set.
                    msg = "album id '" + track.album.id + "' for trackId " + trackId + " has null artist.";
                    Logger.resetCallerInfo();
                    staticLogger.error(msg, (Throwable) null);
                    track = null;
                }
            } else {
                msg = "track with trackId " + trackId + " has null album.";
                Logger.resetCallerInfo();
                staticLogger.error(msg, (Throwable) null);
                track = null;
            }
        } else {
            msg = "could not lookup track with trackId: " + trackId;
            Logger.resetCallerInfo();
            staticLogger.error(msg, (Throwable) null);
        }

        return track;
    }


    /**
     * Other cached stuff
     */
    public static List<Track> getTracksForAlbum(Dao<Track, ?> trackDao,
                                                Integer albumId) throws SQLException {
        // The foreign column holds the album id and is matched by its string form; a null albumId
        // throws NullPointerException here.
        return trackDao.queryForEq("album", albumId.toString());
    }

    public static ListStream<List<Track>> getTracksForAlbumRx(final ApiContext ormLiteWrapperProvider,
                                                              final Integer albumId) {
        return ListStream.create(new ListStream.Source<List<Track>>() {
            @Override
            public void call(RxObserver<? super List<Track>> observer) {
                try {
                    // The DAO is created inside the try, so failures there also reach onError.
                    Dao<Track, Integer> trackDao = getDao(ormLiteWrapperProvider.getOrmLiteWrapper());
                    observer.onNext(getTracksForAlbum(trackDao, albumId));
                } catch (Throwable e) {
                    observer.onError(e);
                }
            }
        });
    }
}
