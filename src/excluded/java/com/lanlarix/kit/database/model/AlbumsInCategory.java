package com.lanlarix.kit.database.model;

import com.j256.ormlite.table.DatabaseTable;

import unnamed.BaseAlbumsInCategory;

/**
 * Represents the link between albums and their categories.
 *
 */
@DatabaseTable(tableName = "AlbumsInCategory")
public final class AlbumsInCategory extends BaseAlbumsInCategory {

    /**
     * Default constructor.
     */
    public AlbumsInCategory() {
    }

    /**
     * Position gives the album's order within the category.
     */
    public AlbumsInCategory(Album album, Category category, int position) {
        super(album, category, position);
    }
}
