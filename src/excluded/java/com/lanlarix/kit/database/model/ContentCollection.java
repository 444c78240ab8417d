/*
 * Maps rows of the ContentCollection table through ORMLite, each tied to an artist and holding a
 * comma separated list of bundle names, plus non-column state: Gson-read item ids and a content
 * count. The CSV column is the stored form, and atLeastOneContentOnBundles() parses it into the
 * cached list each time the CSV holds text, so a list passed to the setter only lasts while the
 * CSV is null or empty. The no-arg constructor goes through the defaults mask and leaves an artist
 * id of -1 and a null CSV. Companion holds the artist query, which the static method forwards to,
 * and a column alias helper.
 */
package com.lanlarix.kit.database.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.BaseContentCollection;
import unnamed.CollectionModel;
import unnamed.CollectionUtils;
import unnamed.ContentCount;
import unnamed.DefaultConstructorMarker;
import unnamed.KotlinIntrinsics;
import unnamed.StringUtils;

@DatabaseTable(tableName = "ContentCollection")
public final class ContentCollection extends BaseContentCollection implements CollectionModel {

    public static final String TABLE_NAME = "ContentCollection";
    public static final String COLUMN_NAME_artistId = "artistId";
    public static final String COLUMN_NAME_atLeastOneContentOnBundlesCSV = "atLeastOneContentOnBundlesCSV";
    public static final ContentCollection.Companion Companion = new ContentCollection.Companion((DefaultConstructorMarker) null);

    /**
     * Declared non-null for the table, which is why the no-arg constructor supplies -1 rather than
     * null.
     */
    @DatabaseField(
            canBeNull = false,
            columnName = "artistId"
    )
    private Integer artistId;
    @DatabaseField(
            canBeNull = true,
            columnName = "atLeastOneContentOnBundlesCSV"
    )
    private String atLeastOneContentOnBundlesCSV;
    /**
     * No DatabaseField, so ORMLite does not persist it; it starts as an empty mutable list and is
     * overwritten from the CSV by atLeastOneContentOnBundles().
     */
    private List<String> atLeastOneContentOnBundles;
    /**
     * Filled from the "items" key when Gson reads the object; not a table column.
     */
    @SerializedName("items")
    private List<Integer> items;
    private ContentCount numContent;

    public final Integer getArtistId() {
        return this.artistId;
    }

    public final void setArtistId(Integer artistId) {
        this.artistId = artistId;
    }

    public final String getAtLeastOneContentOnBundlesCSV() {
        return this.atLeastOneContentOnBundlesCSV;
    }

    public final void setAtLeastOneContentOnBundlesCSV(String atLeastOneContentOnBundlesCSV) {
        this.atLeastOneContentOnBundlesCSV = atLeastOneContentOnBundlesCSV;
    }

    public ContentCollection(Integer artistId, String atLeastOneContentOnBundlesCSV) {
        super(null, null, null, null, null, null, null, null, 255, null);
        this.artistId = artistId;
        this.atLeastOneContentOnBundlesCSV = atLeastOneContentOnBundlesCSV;
        // Each instance gets its own containers, so instances never share list state; numContent
        // starts at NONE until set.
        this.atLeastOneContentOnBundles = CollectionUtils.<String>emptyMutableList();
        this.items = new ArrayList();
        this.numContent = ContentCount.NONE;
    }

    // Applies the default value for each argument whose bit is set in the mask.
    public ContentCollection(Integer artistId, String atLeastOneContentOnBundlesCSV, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: the no-arg constructor passes mask 3 (bits 1 and 2), so artistId becomes -1 and
        // the CSV becomes null, whatever values were passed in.
        this((defaultsMask & 1) != 0 ? (Integer) (-1) : artistId, (defaultsMask & 2) != 0 ? (String) null : atLeastOneContentOnBundlesCSV);
    }

    public final List<String> getAtLeastOneContentOnBundles() {
        return this.atLeastOneContentOnBundles;
    }

    public final void setAtLeastOneContentOnBundles(List<String> atLeastOneContentOnBundles) {
        KotlinIntrinsics.checkNotNullParameter(atLeastOneContentOnBundles, "<set-?>");
        this.atLeastOneContentOnBundles = atLeastOneContentOnBundles;
    }

    /**
     * Parses the comma separated bundle names, keeping the previous list when there is nothing to parse.
     */
    public final Collection<String> atLeastOneContentOnBundles() {
        // A null CSV and an empty CSV both skip parsing and return the list last stored, which is
        // initially empty.
        if (this.atLeastOneContentOnBundlesCSV != null && this.atLeastOneContentOnBundlesCSV.length() > 0) {
            // Each call rebuilds the list from the pieces split on the comma, discarding anything
            // assigned through the setter.
            this.atLeastOneContentOnBundles = StringUtils.split((CharSequence) String.valueOf(this.atLeastOneContentOnBundlesCSV),
                    new String[]{","});
        }

        return (Collection) this.atLeastOneContentOnBundles;
    }

    public final List<Integer> getItems() {
        return this.items;
    }

    public final void setItems(List<Integer> items) {
        KotlinIntrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    public final ContentCount getNumContent() {
        return this.numContent;
    }

    public final void setNumContent(ContentCount numContent) {
        KotlinIntrinsics.checkNotNullParameter(numContent, "<set-?>");
        this.numContent = numContent;
    }

    @Override
    public final Integer getCollectionId() {
        // The collection id is the entity's own id from the base class, not the artist id.
        return this.getId();
    }

    public ContentCollection() {
        this((Integer) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public static final List<ContentCollection> getContentCollectionsForArtist(Dao<ContentCollection, ?> dao, int artistId) throws SQLException {
        return ContentCollection.Companion.getContentCollectionsForArtist(dao, artistId);
    }

    public static final class Companion {
        public final List<ContentCollection> getContentCollectionsForArtist(Dao<ContentCollection, ?> dao, int artistId) throws SQLException {
            KotlinIntrinsics.checkNotNullParameter(dao, "dao");
            // Matches on the artistId column; the DAO returns an empty list when the artist has no
            // collections.
            List<ContentCollection> collections = dao.queryForEq("artistId", (Object) artistId);
            KotlinIntrinsics.checkNotNullExpressionValue(collections, "dao.queryForEq(COLUMN_NAME_artistId, artistId)");
            return collections;
        }

        public final String getColumnAlias(String columnName) {
            KotlinIntrinsics.checkNotNullParameter(columnName, "columnName");
            // Prefixes the table name, e.g. "artistId" becomes "ContentCollection_artistId".
            return "ContentCollection_" + columnName;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
