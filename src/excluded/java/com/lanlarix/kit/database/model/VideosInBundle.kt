/*
 * Maps the VideosInBundle join table, which links Video rows to ChannelBundle rows. Its companion
 * helpers remove links by video or bundle and convert between video ids, bundle ids and bundle
 * unique names. Lookups build their DAOs from the OrmLiteWrapper, while the deletes use a DAO the
 * caller passes in.
 */
package com.lanlarix.kit.database.model

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.table.DatabaseTable
import java.sql.SQLException
import unnamed.BaseVideosInBundle
import unnamed.DaoUtils
import unnamed.OrmLiteWrapper

@DatabaseTable(tableName = "VideosInBundle")
class VideosInBundle(video: Video?, bundle: ChannelBundle?) : BaseVideosInBundle(video, bundle) {

    /**
     * Gives ORMLite the no-argument constructor it uses to create rows, with both sides null until
     * the fields are filled.
     */
    constructor() : this(null, null)

    companion object {

        @JvmStatic
        @Throws(SQLException::class)
        fun getDao(ormLiteWrapper: OrmLiteWrapper): Dao<VideosInBundle, Int> {
            return ormLiteWrapper.createDao(VideosInBundle::class.java)
        }

        /**
         * Delete all rows from the VideosInBundle table
         * associated with the input videoId.
         */
        @JvmStatic
        @Throws(SQLException::class)
        fun deleteForVideoId(videosInBundleDao: Dao<VideosInBundle, Int>, videoId: Int) {
            DaoUtils.deleteByColumn(videosInBundleDao, "video_id", videoId)
        }
        /**
         * Delete all rows from the VideosInBundle table
         * associated with the input bundleId.
         */
        @JvmStatic
        @Throws(SQLException::class)
        fun deleteForBundleId(videosInBundleDao: Dao<VideosInBundle, Int>, bundleId: Int) {
            DaoUtils.deleteByColumn(videosInBundleDao, "bundle_id", bundleId)
        }

        @JvmStatic
        @Throws(SQLException::class)
        fun getBundleUniqueNamesForVideoId(ormLiteWrapper: OrmLiteWrapper, videoId: Int): List<String> {

            val outList = ArrayList<String>()

            val videosInBundleDao = getDao(ormLiteWrapper)

            val bundleDao = ChannelBundle.getDao(ormLiteWrapper)
            // Matches on the video_id column; a video with no links yields an empty list.
            val lastFoundVideosInBundle = videosInBundleDao.queryForEq("video_id", videoId)
            for (videoInBundle in lastFoundVideosInBundle) {
                // Loads the bundle's stored columns so that its unique name can be read. Links
                // whose bundle or name is null add nothing.
                bundleDao.refresh(videoInBundle.getBundle())
                videoInBundle.getBundle()?.getUniqueName()?.let { outList.add(it) }
            }
            return outList
        }

        @JvmStatic
        @Throws(SQLException::class)
        fun getBundleIdsFromListOfBundleUniqueNames(bundleUniqueNames: Collection<String>, ormLiteWrapper: OrmLiteWrapper): IntArray {
            val bundleDao = ChannelBundle.getDao(ormLiteWrapper)
            val outId: MutableList<Int> = ArrayList()
            for (uniqueName in bundleUniqueNames) {
                val dbBundles = bundleDao.queryBuilder().where().eq("uniqueName", uniqueName).query()
                // A name shared by two bundles adds both ids, and an unmatched name adds none. The
                // ids keep the order of the input names.
                dbBundles.map { outId.add(it.getId(bundleDao)) }

            }
            return outId.toIntArray()
        }

        @JvmStatic
        @Throws(SQLException::class)
        fun getBundleIdsFromVideoId(videoId: Int, ormLiteWrapper: OrmLiteWrapper): IntArray {
            val videosInBundleDao = getDao(ormLiteWrapper)
            val outId: MutableList<Int> = java.util.ArrayList()
            val videosInBundleList = videosInBundleDao.queryBuilder().where().eq("video_id", videoId).query()
            // Throws TypeCastException on the first link whose bundle or bundle id is null, and no
            // array is returned.
            videosInBundleList.map { outId.add(it.getBundle()?.getId() ?: throw TypeCastException("null cannot be cast to non-null type kotlin.Int")) }
            return outId.toIntArray()
        }
    }
}
