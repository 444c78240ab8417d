/*
 * A Coil success callback that logs the image URL and content title at error level under the TESTX
 * tag once an image has loaded.
 */
package app.collection.ui

import android.util.Log
import coil.compose.AsyncImagePainter
import com.lanlarix.channel.data.dto.ContentDto

class ImageLoadSuccessLogger(
    private val imageUrl: String?,
    private val content: ContentDto
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(state: AsyncImagePainter.State.Success) {
        Log.e("TESTX", "androidtest this load image success $imageUrl for ${content.title}")
    }
}
