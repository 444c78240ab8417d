/*
 * ORMLite link row that places one Content in one ContentCollection at the position given by
 * contentSortOrder. All three fields are final and are set only by the constructors. The no-arg
 * form passes mask 7, which leaves both references null and the order at -1, so the ORM can build
 * an empty instance before filling in the columns. The column name constants give the foreign-key
 * column names for queries.
 */
package com.lanlarix.kit.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import unnamed.BaseEntity;
import unnamed.DefaultConstructorMarker;

/**
 * Model for storing the many-to-many relationship between Content and ContentCollection.
 */
@DatabaseTable(tableName = "ContentInCollection")
public final class ContentInCollection extends BaseEntity<Integer> {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final String COLUMN_NAME_content_id = "content_id";
    public static final String COLUMN_NAME_contentCollection_id = "contentCollection_id";
    public static final String COLUMN_NAME_contentSortOrder = "contentSortOrder";

    /**
     * Foreign fields: by ORMLite's default, a loaded row fills in only the referenced entity's id
     * until that entity is refreshed.
     */
    @DatabaseField(canBeNull = true, foreign = true)
    private final Content content;
    @DatabaseField(canBeNull = true, foreign = true)
    private final ContentCollection contentCollection;
    @DatabaseField
    private final int contentSortOrder;

    public final Content getContent() {
        return this.content;
    }

    public final ContentCollection getContentCollection() {
        return this.contentCollection;
    }

    public final int getContentSortOrder() {
        return this.contentSortOrder;
    }

    public ContentInCollection(Content content, ContentCollection contentCollection, int contentSortOrder) {
        this.content = content;
        this.contentCollection = contentCollection;
        this.contentSortOrder = contentSortOrder;
    }

    // Applies the default value for each argument whose bit is set in the mask.
    public ContentInCollection(Content content, ContentCollection contentCollection, int contentSortOrder, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 4 maps the order to -1, so the 0 passed by the no-arg constructor is never kept.
        this((defaultsMask & 1) != 0 ? (Content) null : content, (defaultsMask & 2) != 0 ? (ContentCollection) null : contentCollection, (defaultsMask & 4) != 0 ? -1 : contentSortOrder);
    }

    public ContentInCollection() {
        this((Content) null, (ContentCollection) null, 0, 7, (DefaultConstructorMarker) null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
