/*
 * Maps one database row for an artist's video collection through ORMLite and also receives the
 * item ids from JSON through Gson. The free-tier state is stored as a nullable integer and
 * converted to and from Album.FreeTierState by its accessors. The bundle list is stored as one
 * comma-separated string and split into a cached list on first read. Static helpers run lookups
 * through a Dao the caller supplies, by artist id or by primary key.
 */
package com.lanlarix.kit.database.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import unnamed.BaseCollection;
import unnamed.CollectionIdentifiable;

/**
 * A collection of videos belonging to an artist.
 */
@DatabaseTable(tableName = VideoCollection.TABLE_NAME)
public class VideoCollection extends BaseCollection implements CollectionIdentifiable {

    public static final String COLUMN_NAME_freeTierStateInt = "freeTierState";
    public static final String COLUMN_NAME_artistId = "artistId";
    public static final String COLUMN_NAME_atLeastOneVideoOnBundlesCSV = "atLeastOneVideoOnBundlesCSV";

    /**
     * Comma-separated list of bundles that hold at least one video of this collection.
     */
    @DatabaseField(canBeNull = true, columnName = COLUMN_NAME_atLeastOneVideoOnBundlesCSV)
    protected String atLeastOneVideoOnBundlesCSV;

    @DatabaseField(canBeNull = true, columnName = COLUMN_NAME_freeTierStateInt)
    public Integer freeTierStateInt;

    /**
     * This field is required.
     */
    @DatabaseField(canBeNull = false, columnName = COLUMN_NAME_artistId)
    public Integer artistId;

    public void setFreeTierState(Album.FreeTierState freeTierState) {
        // Stores only the enum's integer code; passing null throws NullPointerException on the
        // field access.
        this.freeTierStateInt = freeTierState.state;
    }

    public Album.FreeTierState getFreeTierState() {
        return Album.FreeTierState.fromInt(this.freeTierStateInt);
    }

    public static final String TABLE_NAME = "VideoCollection";

    /**
     * Filled from the JSON key "items"; without a DatabaseField annotation it is not stored in the
     * table, and neither is numVideos.
     */
    @SerializedName("items")
    public Collection<Integer> items;

    public Integer numVideos;
    private Collection<String> atLeastOneVideoOnBundles;

    public void setAtLeastOneVideoOnBundlesCSV(String atLeastOneVideoOnBundlesCSV) {
        this.atLeastOneVideoOnBundlesCSV = atLeastOneVideoOnBundlesCSV;
    }

    public Collection<String> getAtLeastOneVideoOnBundles() {
        if (this.atLeastOneVideoOnBundles == null
                && this.atLeastOneVideoOnBundlesCSV != null) {
            // Split once and then cached; for example "a,b" gives [a, b], and a trailing comma
            // adds no empty entry. The list from Arrays.asList is fixed-size, and while nothing is
            // cached and the CSV is null this returns null.
            this.atLeastOneVideoOnBundles = Arrays.asList(this.atLeastOneVideoOnBundlesCSV.split(","));
        }
        return this.atLeastOneVideoOnBundles;
    }

    public VideoCollection() {
    }


    public static List<VideoCollection> getVideoCollectionsForArtist(Dao<VideoCollection, ?> videoCollectionDao, Integer artistId) throws SQLException {
        List<VideoCollection> videoCollectionList = videoCollectionDao.queryForEq(COLUMN_NAME_artistId, artistId);
        return videoCollectionList;
    }

    public static String getColumnAlias(String columnName) {
        // For example "artistId" becomes "VideoCollection_artistId".
        return TABLE_NAME + '_' + columnName;
    }

    public boolean hasImage() {
        return (this.imageUrl != null && this.imageUrl.length() > 0);
    }

    public static VideoCollection getById(Dao<VideoCollection, Integer> videoCollectionDao, Integer collectionId) throws SQLException {
        // ORMLite returns null when no row has this id.
        VideoCollection videoCollection = videoCollectionDao.queryForId(collectionId);
        return videoCollection;
    }

    @Override
    public Integer getCollectionId() {  // implements CollectionIdentifiable
        return this.id;
    }

}
