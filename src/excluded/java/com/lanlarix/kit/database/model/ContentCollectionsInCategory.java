package com.lanlarix.kit.database.model;

import com.j256.ormlite.table.DatabaseTable;

import unnamed.BaseCollectionInCategory;
import unnamed.DefaultConstructorMarker;

/**
 * Model for storing the many-to-many relationship between Category and ContentCollection
 */
@DatabaseTable(tableName = "ContentCollectionsInCategory")
public final class ContentCollectionsInCategory extends BaseCollectionInCategory {

    public ContentCollectionsInCategory(ContentCollection contentCollection, Category category, Integer categorySortOrder) {
        super(contentCollection, category, categorySortOrder);
    }

    // Applies the default value for each argument whose bit is set in the mask.
    public ContentCollectionsInCategory(ContentCollection contentCollection, Category category, Integer categorySortOrder, int defaultsMask, DefaultConstructorMarker marker) {
        // Each mask bit replaces its argument with null: bit 1 the collection, bit 2 the category,
        // bit 4 the sort order.
        this((defaultsMask & 1) != 0 ? (ContentCollection) null : contentCollection, (defaultsMask & 2) != 0 ? (Category) null : category, (defaultsMask & 4) != 0 ? (Integer) null : categorySortOrder);
    }

    public ContentCollectionsInCategory() {
        // Mask 7 nulls all three links, giving an empty row for the ORM to populate.
        this((ContentCollection) null, (Category) null, (Integer) null, 7, (DefaultConstructorMarker) null);
    }
}
