/*
 * A Coil error callback that logs the image URL and content title under the TESTX tag, then prints
 * the failure's throwable stack trace.
 */
package app.collection.ui

import android.util.Log
import coil.compose.AsyncImagePainter
import com.lanlarix.channel.data.dto.ContentDto

class ImageLoadFailureLogger(
    private val imageUrl: String?,
    private val content: ContentDto
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(state: AsyncImagePainter.State.Error) {
        Log.e("TESTX", "androidtest this load image failed $imageUrl for ${content.title}")
        state.result.throwable.printStackTrace()
    }
}
