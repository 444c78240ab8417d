/*
 * Plain data holder for a PDF document: a long document handle, a cache and a
 * ParcelFileDescriptor, plus nested value types for bookmarks, links and key/value metadata
 * entries.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import java.util.ArrayList;

import collections.LookupMap;

public final class PdfDocument {
    
    public long documentPtr;
    public final LookupMap cache = new LookupMap<>();
    public ParcelFileDescriptor fileDescriptor;

    public static final class Bookmark {
        /**
         * Child bookmarks, so an outline forms a tree; the list starts empty rather than null.
         */
        public ArrayList children = new ArrayList<>();
        public long pageIndex;
        public String title;
    }

    public static final class Link {
        /**
         * Boxed Integer, so it may be null when a link has no destination page.
         */
        public Integer destPage;
        public RectF bounds;
        public String uri;

        public Link(RectF bounds, Integer destPage, String uri) {
            this.bounds = bounds;
            this.destPage = destPage;
            this.uri = uri;
        }
    }

    public static final class Meta {
        public String value;
        public String key;
    }
}
