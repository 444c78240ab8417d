/*
 * Maps channel bundles to ORMLite's "ChannelBundle" table. Its static methods forward to one
 * shared Companion instance, which holds the Dao factory, the lookup by artist and a content
 * count. The count is a cfc built from a Callable that adds up the TracksInBundle and
 * VideosInBundle rows for one bundle id.
 */
package com.lanlarix.kit.database.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.ApiContext;
import unnamed.BaseBundle;
import unnamed.BaseChannelBundle;
import unnamed.HeaderData;
import unnamed.OrmLiteWrapper;
import unnamed.bzz;
import unnamed.cad;
import unnamed.cfc;

@DatabaseTable(tableName = "ChannelBundle")
public final class ChannelBundle extends BaseChannelBundle {
    public static final Companion Companion = new Companion(null);

    public ChannelBundle(Integer id, Integer artistId, String name, String imageURLString, String welcomeVideoURLString, String information, HeaderData headerData) {
        super(id, artistId, name, imageURLString, welcomeVideoURLString, information, headerData);
    }

    /**
     * The no-argument form leaves every field null, and ORMLite needs such a constructor to build
     * the objects it reads from rows.
     */
    public ChannelBundle() {
        this(null, null, null, null, null, null, null);
    }

    public static final cfc<Integer> countContentItemsInBundleRx(ApiContext ormLiteWrapperProvider, int bundleId) throws SQLException {
        return Companion.countContentItemsInBundleRx(ormLiteWrapperProvider, bundleId);
    }

    public static final List<ChannelBundle> getBundlesForArtist(Dao<ChannelBundle, Integer> dao, Integer artistId) throws SQLException {
        return Companion.getBundlesForArtist(dao, artistId);
    }

    public static final Dao<ChannelBundle, Integer> getDao(OrmLiteWrapper ormLiteWrapper) throws SQLException {
        return Companion.getDao(ormLiteWrapper);
    }

	/**
	 * Companion holds no state, so the single static instance is shared by every caller.
	 */
	public static final class Companion {

		private Companion() {
		}

		/**
		 * The bzz argument is unused, and the static field passes null for it.
		 */
		public Companion(bzz marker) {
			this();
		}

		public final Dao<ChannelBundle, Integer> getDao(OrmLiteWrapper ormLiteWrapper) throws SQLException {
			cad.b(ormLiteWrapper, "ormLiteWrapper");
			Dao<ChannelBundle, Integer> dao = ormLiteWrapper.createDao(ChannelBundle.class);
			cad.a(dao, "ormLiteWrapper.createDao…hannelBundle::class.java)");
			return dao;
		}

		public final List<ChannelBundle> getBundlesForArtist(Dao<ChannelBundle, Integer> dao, Integer artistId) throws SQLException {
			cad.b(dao, "dao");
			// Matches the artistId column, so an artist with no bundles yields an empty list.
			List<ChannelBundle> list = dao.queryForEq("artistId", artistId);
			cad.a(list, "dao.queryForEq(ChannelBu…_NAME_artistId, artistId)");
			return list;
		}

		/**
		 * The Callable is only created here; its queries run when its call method runs, and the
		 * SQLException they may throw is declared on call.
		 */
		public final cfc<Integer> countContentItemsInBundleRx(final ApiContext ormLiteWrapperProvider, final int bundleId) throws SQLException {
			cad.b(ormLiteWrapperProvider, "ormLiteWrapperProvider");
			cfc<Integer> single = cfc.a(new Callable<Integer>() {

				@Override
				public final Integer call() throws SQLException {
					if (BaseBundle.getStaticLogger().isDebugEnabled()) {
						BaseBundle.getStaticLogger();
						StringBuilder sb = new StringBuilder().append("called for bundleId: '").append(bundleId).append("'. Thread: ");
						Thread thread = Thread.currentThread();
						cad.a(thread, "Thread.currentThread()");
						sb.append(thread.getName());
					}
					// The wrapper is fetched from the provider inside call, not when the cfc is
					// built. Example: a bundle with 12 track links and 3 video links counts 15.
					OrmLiteWrapper ormLiteWrapper = ormLiteWrapperProvider.getOrmLiteWrapper();
					TracksInBundle.Companion companion = TracksInBundle.Companion;
					cad.a(ormLiteWrapper, "ormLiteWrapper");
					// The bundle's tracks plus its videos, both by bundle_id; the long sum is
					// narrowed to int.
					return (int) (companion.getDao(ormLiteWrapper).queryBuilder().where().eq("bundle_id", bundleId).countOf()
							+ VideosInBundle.getDao(ormLiteWrapper).queryBuilder().where().eq("bundle_id", bundleId).countOf());
				}
			});
			cad.a(single, "Single.fromCallable {\n  …ng.toInt())\n            }");
			return single;
		}
	}
}
