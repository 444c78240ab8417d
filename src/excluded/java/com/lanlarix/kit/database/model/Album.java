/*
 * Maps albums to ORMLite's "Album" table, adding to BaseAlbum an artist name, a free-tier state
 * stored as an int, a comma-separated list of bundles and a read-only offline flag. Static helpers
 * look albums up by artist or by id through a Dao made from an OrmLiteWrapper. One helper wraps
 * the artist lookup in a cey whose body sends the list, or any Throwable, to its recipient.
 * persistCollections hands the album's tracks to the inherited persistCollection, along with
 * reflected Field handles for both ends of the album–track link.
 */
package com.lanlarix.kit.database.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;

import unnamed.ApiContext;
import unnamed.BaseAlbum;
import unnamed.BaseModel;
import unnamed.Logger;
import unnamed.OrmLiteWrapper;
import unnamed.cey;
import unnamed.cfe;
import unnamed.cfm;
import unnamed.cfn;

@DatabaseTable(tableName = "Album")
public class Album extends BaseAlbum {

	private static final Logger logger = new Logger(Level.FINE, Album.class.getSimpleName());

	public static final String COLUMN_NAME_artistName = "artistName";
	public static final String COLUMN_NAME_atLeastOneTrackOnBundlesCSV = "atLeastOneTrackOnBundlesCSV";
	public static final String COLUMN_NAME_freeTierStateInt = "freeTierState";

    public static final String COLUMN_NAME_offlineSyncRequested = "offlineSyncRequested";

	public enum FreeTierState{
		
		UNKNOWN(0),
		NONE(1),
		SOME(2),
		ALL(3);
		
		final int state;
		
		FreeTierState(int intValue){
			this.state = intValue;
		}
		
		public final int toInt(){
			return state;
		}

		/**
		 * After the null check, dbValue is unboxed for each comparison. null gives UNKNOWN and 2
		 * gives SOME, but an int that no constant holds, such as 7, leaves value null.
		 */
		public static FreeTierState fromInt(Integer dbValue) {
			FreeTierState value;
			if (dbValue == null){
				value = UNKNOWN;
			} else {
				FreeTierState[] values = values();
				value = null;
				for (FreeTierState enumValue: values) {
					if (enumValue.state == dbValue){
						value = enumValue;
						break;
					}
				}
			}
			return value;
		}
	}

	@DatabaseField(columnName = COLUMN_NAME_artistName, canBeNull = true)
	public String artistName;

	@DatabaseField(columnName = "freeTierState", canBeNull = true)
	protected Integer freeTierStateInt;

	@DatabaseField(columnName = COLUMN_NAME_atLeastOneTrackOnBundlesCSV, canBeNull = true)
	private String atLeastOneTrackOnBundlesCSV;

    /**
     * readOnly tells ORMLite to load this column but not to write it on create or update, so a
     * value set on this field does not reach the row.
     */
    @DatabaseField(columnName = COLUMN_NAME_offlineSyncRequested, canBeNull = true, readOnly = true)
    public Boolean offlineSyncRequested;

	public void setFreeTierState(FreeTierState freeTier) {
		this.freeTierStateInt = freeTier.toInt();
	}

	/**
	 * Decoded from freeTierStateInt on every call, so a null column reads as UNKNOWN.
	 */
	public FreeTierState getFreeTierState() {
		return FreeTierState.fromInt(this.freeTierStateInt);
	}

	public void setAtLeastOneTrackOnBundlesCSV(String atLeastOneTrackOnBundlesCSV) {
		this.atLeastOneTrackOnBundlesCSV = atLeastOneTrackOnBundlesCSV;
	}

	private Collection<String> atLeastOneTrackOnBundles;

	/**
	 * Splits the CSV on the first call that finds it non-null and returns that same fixed-size
	 * list afterwards; with no CSV it returns null. Example: "4,9" gives ["4", "9"].
	 */
	public Collection<String> getAtLeastOneTrackOnBundles() {
		if (atLeastOneTrackOnBundles == null && atLeastOneTrackOnBundlesCSV != null) {
			atLeastOneTrackOnBundles = Arrays.asList(atLeastOneTrackOnBundlesCSV.split(","));
		}
		return atLeastOneTrackOnBundles;
	}
	
	/**
	 * numTracks prints the size of tracks, or the word null when tracks is unset.
	 */
	public String toString(){
		return new StringBuilder().append("{")
				.append("id: '").append(this.id).append("', ")
				.append("name: '").append(this.name).append("', ")
				.append("artistName: '").append(this.artistName).append("', ")
				.append("artist: '").append(this.artist).append("', ")
				.append("numTracks: ").append((this.tracks != null) ? this.tracks.size() : "null")
				.append("}").toString();
	}
	
    /**
     * Matches rows whose artist column equals artistId and hands them to BaseModel.extractIds.
     */
    public static <ID> List<ID> getIdsForArtist(Dao<Album, ID> albumDao, Integer artistId) throws SQLException {
        return BaseModel.extractIds(albumDao, albumDao.queryForEq("artist", artistId));
    }
    
    public static List<Album> getAlbumsForArtist(Dao<Album, ?> albumDao,
            final Integer artistId) throws SQLException {
        if (logger.isDebugEnabled()) {
            new StringBuilder().append("called for artistId ").append(artistId);
            new Throwable();
        }
        return albumDao.queryForEq("artist", artistId);
    }

    /**
     * The body builds a fresh Dao from the provider's wrapper each time it runs and sends the
     * artist's albums to onNext. Any Throwable, SQLException included, goes to onError instead.
     */
    public static cey<List<Album>> getAlbumsForArtistRx(final ApiContext ormLiteWrapperProvider,
            final Integer artistId) {
        if (logger.isDebugEnabled()) {
            new StringBuilder().append("called for artistId ").append(artistId);
            new Throwable();
        }
        return cey.a(new cey.a<List<Album>>() {
            @Override
            public void call(cfe<? super List<Album>> recipient) {
                try {
                    if (logger.isDebugEnabled()) {
                        new StringBuilder().append("called for artistId ").append(artistId);
                        new Throwable();
                    }
                    Dao<Album, Integer> albumDao = ormLiteWrapperProvider.getOrmLiteWrapper().createDao(Album.class);
                    recipient.onNext(Album.getAlbumsForArtist(albumDao, artistId));

                } catch (Throwable ouch) {
                    recipient.onError(ouch);
                }
            }
        });
    }

	/**
	 * The two Field handles name the album's public tracks collection and the album back-reference
	 * on each Track. getField throws NoSuchFieldException if either public field is absent, and
	 * the callbacks are passed through unchanged.
	 */
	public void persistCollections(OrmLiteWrapper ormLiteWrapper,
			cfm<Track> trackCallback,
			cfn<Track, Dao.CreateOrUpdateStatus> dbCallback, PersistCallback progressCallback)
					throws NoSuchFieldException, InvocationTargetException, IllegalAccessException, SQLException {

		persistCollection(
			tracks,
			this,
			Album.class.getField("tracks"),
			Track.class.getField("album"),
			ormLiteWrapper,
			trackCallback,
			dbCallback,
			progressCallback);
	}

	/**
	 * Copies tracks into a new list, so changes to the result leave the album's collection
	 * untouched.
	 */
	public ArrayList<Track> getTracksAsList() {
		return new ArrayList<Track>(tracks);
	}

	public static Dao<Album, Integer> getDao(OrmLiteWrapper ormLiteWrapper) throws SQLException {
		return ormLiteWrapper.createDao(Album.class);
	}

	public static Album getById(Dao<Album, Integer> albumDao, Integer longId) throws SQLException {
		return albumDao.queryForId(longId);
	}

    public static Album getById(OrmLiteWrapper ormLiteWrapper, Integer id) throws SQLException {
        Dao<Album, Integer> dao = getDao(ormLiteWrapper);
        return dao.queryForId(id);
    }

    /**
     * Takes two counts: tracks saved so far and tracks in total.
     */
    public interface PersistCallback {

		void callback(int savedTracksCount, int totalTracksCount);
	}
	
}
