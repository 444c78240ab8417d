/*
 * Renders a collection's detail header as one Column: the cover image, then the title, then a
 * collapsible description. One Coil ImageRequest is built from the cover URL and used by both
 * image composables, so every image here loads the same link. The square flag picks the aspect
 * ratio and the image layout. The title is drawn only when present, and the description only when
 * it is present and not blank. Two remembered flags drive the description: isExpanded switches
 * between the full text and a four-line preview, and showMore, set from the preview's measured
 * layout, decides whether the expand button is offered.
 */
package app.collection.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import com.skydoves.landscapist.components.rememberImageComponent
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.whitelabel.R
import components.ExpandableDescription
import theme.extendedColors
import util.toImageUrl

@Composable
fun CollectionDetailBody(
    modifier: Modifier = Modifier,
    collection: CollectionDetailDto,
    square: Boolean
) {
    // cover may be null, and every use below goes through ?. so a collection without an image
    // still renders, with the placeholder and the default content description.
    val cover = collection.collectionImage
    // toImageUrl is called on a nullable receiver, so it also receives null when there is no cover
    // or no url.
    val link = cover?.url.toImageUrl()
    val context = LocalContext.current
    // crossfade(true) fades the loaded image in over whatever was shown while the request was
    // loading.
    val request = ImageRequest.Builder(context)
        .data(link)
        .crossfade(true)
        .build()
    // This painter shows the drawable placeholder until the request completes, and it feeds both
    // Image calls below.
    val painter = rememberAsyncImagePainter(
        model = request,
        placeholder = painterResource(id = R.drawable.placeholder_cover_image)
    )
    // For example, in the wide case a 360dp-wide image gets a height of 360 / 1.7777778 ≈ 202.5dp,
    // while the square case gives equal sides.
    val ratio = if (square) 1.0f else 1.7777778f
    Column(modifier = modifier) {
        if (square) {
            // A Box stacks its children, so the CoilImage and the Image are drawn in the same
            // place, centered, with the Image on top.
            Box(modifier = modifier) {
                // The image fills the width at the chosen ratio. With ContentScale.None the bitmap
                // is drawn at its own size, centered and clipped to the rounded corners, without
                // being scaled.
                CoilImage(
                    imageRequest = { request },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .aspectRatio(ratio)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.LightGray),
                    component = rememberImageComponent { },
                    imageOptions = ImageOptions(contentScale = ContentScale.None)
                )
                // The size is fixed at 300 by 300dp on top of the CoilImage, and with a ratio of
                // 1.0 the aspectRatio keeps it square.
                Image(
                    painter = painter,
                    contentDescription = cover?.caption ?: "Collection Image",
                    modifier = modifier
                        .width(300.dp)
                        .height(300.dp)
                        .align(Alignment.Center)
                        .aspectRatio(ratio)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.LightGray),
                    contentScale = ContentScale.None
                )
            }
        } else {
            // Crop scales the image until it covers the whole full-width box and cuts off what
            // overflows, so the cover always spans the width.
            Image(
                painter = painter,
                contentDescription = cover?.caption ?: "Collection Image",
                modifier = modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.LightGray),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(Modifier.height(8.dp).fillMaxWidth())

        // A null title skips the Text, but an empty string still produces an empty Text.
        collection.title?.let {
            Text(
                it,
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 4.dp)
                    .fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )
        }

        Spacer(Modifier.height(8.dp).fillMaxWidth())

        // A null or blank description renders nothing, not even the surface background.
        collection.description?.let { desc ->
            if (desc.isNotBlank()) {
                // These remember calls sit inside the conditional, so their state exists only
                // while the description is shown. If the description turns null or blank and later
                // returns, both flags start again as false.
                var isExpanded by remember { mutableStateOf(false) }
                // showMore is written only from the collapsed preview's onTextLayout, so it keeps
                // its last value while the text is expanded.
                var showMore by remember { mutableStateOf(false) }
                val uriHandler = LocalUriHandler.current
                // animateContentSize with a 100 ms tween animates the height change when switching
                // between the preview and the full text.
                val descModifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .animateContentSize(animationSpec = tween(100))
                    .clip(RoundedCornerShape(10))
                    .background(MaterialTheme.extendedColors.surface)
                Column(modifier = descModifier) {
                    if (isExpanded) {
                        // In expanded mode the text has no line limit, and the up-arrow button
                        // below collapses it.
                        ExpandableDescription(
                            text = desc,
                            modifier = Modifier.padding(8.dp),
                            style = MaterialTheme.typography.body1.copy(
                                color = contentColorFor(MaterialTheme.colors.primary)
                            ),
                            onUriClick = { uri -> uriHandler.openUri(uri) },
                            flags = 1,
                            linkStyle = SpanStyle(color = MaterialTheme.colors.onPrimary)
                        )
                        // align(Alignment.End) puts the button at the right end of the description
                        // column. Flipping isExpanded recomposes this Column into the other
                        // branch.
                        IconButton(onClick = {
                            isExpanded = !isExpanded
                        }, modifier = modifier.align(Alignment.End)) {
                            Icon(
                                Icons.Default.KeyboardArrowUp,
                                "Show Less",
                                modifier.background(Color.Cyan),
                                tint = MaterialTheme.colors.onPrimary
                            )
                        }
                    } else {
                        val maxLines = 4
                        // The preview is cut to maxLines lines with an ellipsis. Its onTextLayout
                        // callback sets showMore from the measured width in pixels, so the button
                        // can appear only on the recomposition that follows the first layout.
                        ExpandableDescription(
                            text = desc,
                            modifier = Modifier.padding(8.dp),
                            style = MaterialTheme.typography.body1.copy(
                                color = contentColorFor(MaterialTheme.colors.primary)
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLines,
                            onTextLayout = { value: TextLayoutResult ->
                                // The toggle is only offered once the laid-out text reaches this size
                                showMore = value.size.width >= 150
                            },
                            onUriClick = { uri -> uriHandler.openUri(uri) },
                            flags = 1,
                            linkStyle = SpanStyle(color = MaterialTheme.colors.onPrimary)
                        )
                        // When showMore is false the text stays collapsed, because this button is
                        // the only place where isExpanded can become true.
                        if (showMore) {
                            IconButton(onClick = {
                                isExpanded = !isExpanded
                            }, modifier = modifier.align(Alignment.End)) {
                                Icon(
                                    Icons.Default.KeyboardArrowDown,
                                    "Show More",
                                    modifier.background(Color.Cyan),
                                    tint = MaterialTheme.colors.onPrimary
                                )
                            }
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(8.dp).fillMaxWidth())

    }
}
