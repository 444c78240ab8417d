package com.lanlarix.kit.database.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.BaseVideo;
import unnamed.OrmLiteWrapper;

@DatabaseTable(tableName="Video")
public class Video extends BaseVideo {

    public String bodyHtml;

    /**
     * List of bundle unique names this video is in.
     */
    public Collection<String> bundleUniqueNames;

    /**
     * Static helper methods
     */
    public static List<Video> getVideosForArtist(Dao<Video, ?> videoDao,
                                                 Integer artistId) throws SQLException {
        // Matches the literal "artistId" column.
        return videoDao.queryForEq("artistId", artistId);
    }

    /**
     * Set the bundleUniqueNames property, based on the video's id
     *
     * @param ormLiteWrapper The DB helper
     * @return Returns self
     */
    public Video setBundleUniqueNames(OrmLiteWrapper ormLiteWrapper) throws SQLException {

        // Replaces any earlier collection rather than appending.
        bundleUniqueNames = new ArrayList<String>();
        bundleUniqueNames.addAll(VideosInBundle.getBundleUniqueNamesForVideoId(ormLiteWrapper, id));

        return this;
    }

    public Collection<String> getBundleUniqueNames() {
        return bundleUniqueNames;
    }
}
