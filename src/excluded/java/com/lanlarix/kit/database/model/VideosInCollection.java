/*
 * Maps an ORMLite join row linking one Video to one VideoCollection, with a sort order for the
 * video within that collection.
 */
package com.lanlarix.kit.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import unnamed.BaseVideosInCollection;

/**
 * 
 * Maps each Video to the one or more VideoCollections it appears in.
 * 
 */
@DatabaseTable(tableName = "VideosInCollection")
public class VideosInCollection extends BaseVideosInCollection<Integer> {

	/**
	 * These match the column names ORMLite gives by default: a foreign field's name plus "_id",
	 * and a plain field's own name.
	 */
	public static final String COLUMN_NAME_video_id = "video_id";
	public static final String COLUMN_NAME_videoCollection_id = "videoCollection_id";
	public static final String COLUMN_NAME_videoSortOrder = "videoSortOrder";

    @DatabaseField(foreign = true)
    public Video video;

    @DatabaseField(foreign = true)
    public VideoCollection videoCollection;

    @DatabaseField
    public int videoSortOrder;


    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    VideosInCollection() {
    }


    public VideosInCollection(Video video, VideoCollection videoCollection, int sortOrder) {
        this.video = video;
        this.videoCollection = videoCollection;
        this.videoSortOrder = sortOrder;
    }

}
