/*
 * A Coil loading-state callback that logs the image URL and content title at error level under the
 * TESTX tag when a load starts.
 */
package app.collection.ui

import android.util.Log
import coil.compose.AsyncImagePainter
import com.lanlarix.channel.data.dto.ContentDto

class ImageLoadStartLogger(
    private val imageUrl: String?,
    private val content: ContentDto
) : (AsyncImagePainter.State.Loading) -> Unit {
    override fun invoke(state: AsyncImagePainter.State.Loading) {
        Log.e("TESTX", "androidtest this load image started $imageUrl for ${content.title}")
    }
}
