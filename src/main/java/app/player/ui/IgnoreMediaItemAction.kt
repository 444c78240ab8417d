/*
 * Media item callback that accepts any item and does nothing with it.
 */
package app.player.ui

internal object IgnoreMediaItemAction : (androidx.media3.common.MediaItem) -> Unit {
    override fun invoke(it: androidx.media3.common.MediaItem) {}
}
