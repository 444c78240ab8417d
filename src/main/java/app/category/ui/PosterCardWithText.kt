package app.category.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lanlarix.whitelabel.R

/**
 * Shape of a poster card's image.
 */
enum class AspectRatio(val ratio: Float) {
    VERTICAL(2f / 3f),
}

/**
 * A poster image over a two-line title; the placeholder cover shows while the image loads or
 * when it has no url.
 */
@Composable
fun PosterCardWithText(
    imageUrl: String?,
    title: String?,
    aspectRatio: AspectRatio,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .width(140.dp)
            .clickable(onClick = onClick),
    ) {
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl ?: "")
                    .crossfade(true)
                    .build(),
                placeholder = painterResource(R.drawable.placeholder_cover_image),
                error = painterResource(R.drawable.placeholder_cover_image),
            ),
            contentDescription = title,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio.ratio)
                .padding(4.dp)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = title ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.caption,
        )
    }
}
