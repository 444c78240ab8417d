/*
 * Maps the ContentInBundle join table, which links Content rows to ChannelBundle rows. Its
 * companion helpers delete links from either side and convert between content ids, bundle ids and
 * bundle unique names. The lookup helpers build their own DAOs from the OrmLiteWrapper, while the
 * delete helpers take a DAO the caller already holds. Any SQLException from a query goes up to the
 * caller.
 */
package com.lanlarix.kit.database.model

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.table.DatabaseTable
import java.sql.SQLException
import unnamed.BaseContentInBundle
import unnamed.DaoUtils
import unnamed.OrmLiteWrapper

@DatabaseTable(tableName = "ContentInBundle")
class ContentInBundle(content: Content? = null, bundle: ChannelBundle? = null) : BaseContentInBundle(content, bundle) {

    companion object {

        @JvmStatic
        @Throws(SQLException::class)
        fun getDao(ormLiteWrapper: OrmLiteWrapper): Dao<ContentInBundle, Int> {
            return ormLiteWrapper.createDao(ContentInBundle::class.java)
        }

        /**
         * Delete all rows from the ContentInBundle table
         * associated with the input contentId.
         */
        @JvmStatic
        @Throws(SQLException::class)
        fun deleteForContentId(contentInBundleDao: Dao<ContentInBundle, Int>, contentId: Int) {
            DaoUtils.deleteByColumn(contentInBundleDao, "content_id", contentId)
        }
        /**
         * Delete all rows from the ContentInBundle table associated
         * with the input bundleId.
         */
        @JvmStatic
        @Throws(SQLException::class)
        fun deleteForBundleId(contentInBundleDao: Dao<ContentInBundle, Int>, bundleId: Int) {
            DaoUtils.deleteByColumn(contentInBundleDao, "bundle_id", bundleId)
        }

        @JvmStatic
        @Throws(SQLException::class)
        fun getBundleUniqueNamesForContentId(ormLiteWrapper: OrmLiteWrapper, contentId: Int): List<String> {

            val outList = ArrayList<String>()

            val contentInBundleDao = getDao(ormLiteWrapper)

            val bundleDao = ChannelBundle.getDao(ormLiteWrapper)
            // Filters on the content_id column; a content id with no links gives an empty result
            // list.
            val lastFoundContentInBundle = contentInBundleDao.queryForEq("content_id", contentId)
            for (contentInBundle in lastFoundContentInBundle) {
                // Reloads the bundle's columns from the database before its unique name is read.
                // Bundles whose name stays null are left out of the result.
                bundleDao.refresh(contentInBundle.getBundle())
                contentInBundle.getBundle()?.getUniqueName()?.let { outList.add(it) }
            }
            return outList
        }

        @JvmStatic
        @Throws(SQLException::class)
        fun getBundleIdsFromListOfBundleUniqueNames(bundleUniqueNames: List<String>, ormLiteWrapper: OrmLiteWrapper): IntArray {
            val bundleDao = ChannelBundle.getDao(ormLiteWrapper)
            val outId: MutableList<Int> = ArrayList()
            for (uniqueName in bundleUniqueNames) {
                val dbBundles = bundleDao.queryBuilder().where().eq("uniqueName", uniqueName).query()
                // Each bundle that matches a name adds one id, and a name with no match adds none.
                // For example, names ["a","b"] that match one bundle each give two ids, in input
                // order.
                dbBundles.map { outId.add(it.getId(bundleDao)) }

            }
            return outId.toIntArray()
        }

        @JvmStatic
        @Throws(SQLException::class)
        fun getBundleIdsFromContentId(contentId: Int, ormLiteWrapper: OrmLiteWrapper): IntArray {
            val contentInBundleDao = getDao(ormLiteWrapper)
            val outId: MutableList<Int> = java.util.ArrayList()
            val contentInBundleList = contentInBundleDao.queryBuilder().where().eq("content_id", contentId).query()
            // A link whose bundle or bundle id is null throws TypeCastException, so the whole call
            // fails instead of skipping that row.
            contentInBundleList.map { outId.add(it.getBundle()?.getId() ?: throw TypeCastException("null cannot be cast to non-null type kotlin.Int")) }
            return outId.toIntArray()
        }
    }
}
