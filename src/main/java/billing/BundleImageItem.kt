/*
 * Draws one bundle image as a lazy list item, loading it asynchronously from its URL and cropping
 * it to fill the modifier's bounds.
 */
package billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import com.lanlarix.channel.data.dto.BundleImage
import com.lanlarix.whitelabel.R

class BundleImageItem(
    private val image: BundleImage,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The placeholder drawable is shown while the URL loads. The image has no content
        // description.
        val painter = rememberAsyncImagePainter(
            image.url,
            painterResource(R.drawable.placeholder_cover_image)
        )
        Image(painter, null, modifier, contentScale = ContentScale.Crop)
    }
}
