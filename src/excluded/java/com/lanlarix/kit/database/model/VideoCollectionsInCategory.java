/*
 * Maps an ORMLite link row that places a VideoCollection in a Category at a given sort order,
 * passing all three values to BaseCollectionInCategory.
 */
package com.lanlarix.kit.database.model;

import com.j256.ormlite.table.DatabaseTable;

import unnamed.BaseCollectionInCategory;

@DatabaseTable(tableName = "VideoCollectionsInCategory")
public final class VideoCollectionsInCategory extends BaseCollectionInCategory {

    public VideoCollectionsInCategory() {
    }

    public VideoCollectionsInCategory(VideoCollection videoCollection, Category category, int sortOrder) {
        super(videoCollection, category, sortOrder);
    }
}
