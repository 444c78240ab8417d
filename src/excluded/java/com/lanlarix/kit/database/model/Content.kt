/*
 * Maps the Content table and adds helpers that copy the nested cover image and performer list into
 * the base class's flat setters, collect the unique names of bundles linked to this row through
 * ContentInBundle, and look rows up by artist.
 */
package com.lanlarix.kit.database.model

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.table.DatabaseTable
import java.sql.SQLException
import unnamed.BaseContent
import unnamed.OrmLiteWrapper

@DatabaseTable(tableName = "Content")
class Content : BaseContent() {

    var bundleUniqueNames: MutableList<String> = mutableListOf()
    private var coverImage: BaseContent.Image? = null
    private var performerNames: List<String>? = null

    /**
     * Does nothing when coverImage is null, so the flat cover fields keep their old values.
     */
    fun copyCoverImageProperties() {
        coverImage?.let {
            setCoverImageUrl(it.getUrl())
            setCoverImageHeight(it.getHeight())
            setCoverImageWidth(it.getWidth())
            setCoverImageCaption(it.getCaption())
        }
    }

    fun copyPerformerNames() {
        // The list's toString gives "[a, b]", and removing the brackets stores "a, b".
        setPerformerNamesString(performerNames.toString().replace("[", "").replace("]", ""))
    }

    @Throws(SQLException::class)
    fun setBundleUniqueNames(ormLiteWrapper: OrmLiteWrapper) {
        // Appends to the existing list, so a second call repeats the names; a null id adds
        // nothing.
        getId()?.let { bundleUniqueNames.addAll(ContentInBundle.getBundleUniqueNamesForContentId(ormLiteWrapper, it)) }
    }

    enum class ContentType private constructor(val type: Char) {
        AUDIO('A'),
        VIDEO('V'), ARTICLE('R')
    }

    companion object {
        @JvmStatic
        @Throws(SQLException::class)
        fun getContentForArtist(dao: Dao<Content, *>, artistId: Int): List<Content> {
            val mLastFoundChannels: List<Content> = dao.queryForEq("artistId", artistId)
            return mLastFoundChannels
        }
    }
}
