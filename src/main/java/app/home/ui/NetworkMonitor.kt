/*
 * Builds a Coil image request from the URL and the loading flag, and draws the resulting painter
 * cropped into a rounded frame.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lanlarix.whitelabel.R

/**
 * The channel's header image. While the channel loads, or when it has no image, the placeholder
 * cover is shown.
 */
@Composable
fun NetworkMonitor(imageUrl: String?, loading: Boolean) {
    // Passing null data while loading makes Coil show the fallback drawable; placeholder and
    // fallback are the same cover, so loading, missing and in-flight images all look alike.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(LocalContext.current)
            .data(if (loading) null else resolveImageUrl(imageUrl))
            .crossfade(true)
            .build(),
        placeholder = painterResource(R.drawable.placeholder_cover_image),
        fallback = painterResource(R.drawable.placeholder_cover_image)
    )
    // aspectRatio sizes the box before padding: at 360 dp width it is 202.5 dp tall, and the 8 dp
    // side padding leaves a 344 by 202.5 dp area that Crop fills.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).padding(horizontal = 8.dp).clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop
    )
}
