/*
 * Link table joining Track and ChannelBundle; the static methods forward to Companion. Companion
 * builds the DAO, deletes links by track id or by bundle id through DaoUtils, and resolves a
 * track's bundle unique names by querying its links and refreshing each bundle before reading its
 * name. Track.setBundleUniqueNames relies on that last lookup.
 */
package com.lanlarix.kit.database.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.BaseTracksInBundle;
import unnamed.DaoUtils;
import unnamed.DefaultConstructorMarker;
import unnamed.KotlinIntrinsics;
import unnamed.OrmLiteWrapper;

@DatabaseTable(tableName="TracksInBundle")
public final class TracksInBundle extends BaseTracksInBundle {


    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);


    public TracksInBundle(Track track, ChannelBundle bundle) {
        super(track, bundle);
    }

    /**
     * No-arg form with a null track and a null bundle, for building an instance before its fields
     * are set.
     */
    public TracksInBundle() {
        this((Track) null, (ChannelBundle) null);
    }

    /**
     * Removes the link rows whose bundle_id column equals bundleId.
     */
    public static final void deleteForBundleId(Dao<TracksInBundle, Integer> tracksInBundleDao, int bundleId) throws SQLException {
        Companion.deleteForBundleId(tracksInBundleDao, bundleId);
    }

    public static final void deleteForTrackId(Dao<TracksInBundle, Integer> tracksInBundleDao, int trackId) throws SQLException {
        Companion.deleteForTrackId(tracksInBundleDao, trackId);
    }

    public static final List<String> getBundleUniqueNamesForTrackId(OrmLiteWrapper ormLiteWrapper, int trackId) throws SQLException {
        return Companion.getBundleUniqueNamesForTrackId(ormLiteWrapper, trackId);
    }

    public static final Dao<TracksInBundle, Integer> getDao(OrmLiteWrapper ormLiteWrapper) throws SQLException {
        return Companion.getDao(ormLiteWrapper);
    }

    public static final class Companion {
        public final Dao<TracksInBundle, Integer> getDao(OrmLiteWrapper ormLiteWrapper) throws SQLException {
            KotlinIntrinsics.checkNotNullParameter(ormLiteWrapper, "ormLiteWrapper");
            Dao dao = ormLiteWrapper.createDao(TracksInBundle.class);
            KotlinIntrinsics.checkNotNullExpressionValue(dao, "ormLiteWrapper.createDao\u2026acksInBundle::class.java)");
            return dao;
        }

        public final void deleteForTrackId(Dao<TracksInBundle, Integer> tracksInBundleDao, int trackId) throws SQLException {
            KotlinIntrinsics.checkNotNullParameter(tracksInBundleDao, "tracksInBundleDao");
            // Matches the track_id foreign-key column; deleteForBundleId below does the same on
            // bundle_id.
            DaoUtils.deleteWhereEq(tracksInBundleDao, "track_id", trackId);
        }

        public final void deleteForBundleId(Dao<TracksInBundle, Integer> tracksInBundleDao, int bundleId) throws SQLException {
            KotlinIntrinsics.checkNotNullParameter(tracksInBundleDao, "tracksInBundleDao");
            DaoUtils.deleteWhereEq(tracksInBundleDao, "bundle_id", bundleId);
        }

        public final List<String> getBundleUniqueNamesForTrackId(OrmLiteWrapper ormLiteWrapper, int trackId) throws SQLException {
            KotlinIntrinsics.checkNotNullParameter(ormLiteWrapper, "ormLiteWrapper");
            Dao<TracksInBundle, Integer> tracksInBundleDao = this.getDao(ormLiteWrapper);
            Dao<ChannelBundle, Integer> bundleDao = ChannelBundle.Companion.getDao(ormLiteWrapper);
            // One query fetches the links, then the loop refreshes once per link, so a track in n
            // bundles costs n + 1 queries.
            List<TracksInBundle> tracksInBundles = tracksInBundleDao.queryForEq("track_id", trackId);
            KotlinIntrinsics.checkNotNullExpressionValue(tracksInBundles, "tracksInBundleDao.queryF\u2026N_NAME_track_id, trackId)");
            Collection<String> uniqueNames = new ArrayList<>();

            for (TracksInBundle trackInBundle : tracksInBundles) {
                // A link row holds only the bundle's id; the refresh loads the bundle's columns so
                // that getUniqueName has a value.
                bundleDao.refresh(trackInBundle.getBundle());
                ChannelBundle bundle = trackInBundle.getBundle();
                String uniqueName = bundle != null ? bundle.getUniqueName() : null;
                // Bundles with no unique name are skipped. Duplicates are kept, so two links to
                // one bundle list its name twice, in query order.
                if (uniqueName != null) {
                    uniqueNames.add(uniqueName);
                }
            }

            // The cast holds because the collection was created as an ArrayList; a track with no
            // links gets an empty list.
            return (List<String>) uniqueNames;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
