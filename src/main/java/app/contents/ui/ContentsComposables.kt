package app.contents.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.lanlarix.whitelabel.R

/**
 * Header and spacer lambdas for the contents grid, plus content slots for loading images.
 */
object ContentsComposables {

  val CollectionsHeader: @Composable LazyGridItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.collections),
      modifier = Modifier.padding(start = 4.dp, top = 17.dp, end = 4.dp, bottom = 4.dp),
      style = MaterialTheme.typography.h3,
    )
  }

  val ContentsHeader: @Composable LazyGridItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.contents),
      modifier = Modifier.padding(start = 4.dp, top = 17.dp, end = 4.dp, bottom = 4.dp),
      style = MaterialTheme.typography.h3,
    )
  }

  /**
   * A fixed 110dp gap between grid sections.
   */
  val Divider: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(110.dp))
  }

  /**
   * Draws only once loading succeeds. Loading and error states render nothing, so there is no
   * placeholder.
   */
  val ImageLoaded: @Composable SubcomposeAsyncImageScope.() -> Unit = {
    when (painter.state) {
      is AsyncImagePainter.State.Success -> {
        val intrinsicSize = painter.intrinsicSize
        val width = intrinsicSize.width
        val height = intrinsicSize.height
        // The aspect ratio comes from the image's own size, so it fills the width without
        // distortion. For example, 1200x600 gives a ratio of 2 and a height of half the width. An
        // unknown intrinsic size is NaN, which aspectRatio rejects, so the ratio is then left out.
        Image(
          painter = painter,
          contentDescription = null,
          modifier = Modifier.fillMaxWidth().aspectRatioIfKnown(width / height),
          contentScale = ContentScale.Fit,
        )
      }
      else -> {}
    }
  }

  /**
   * This has the same body as ImageLoaded, so any change to one should be mirrored in the other.
   */
  val ImageLoadedFallback: @Composable SubcomposeAsyncImageScope.() -> Unit = {
    when (painter.state) {
      is AsyncImagePainter.State.Success -> {
        val intrinsicSize = painter.intrinsicSize
        val width = intrinsicSize.width
        val height = intrinsicSize.height
        Image(
          painter = painter,
          contentDescription = null,
          modifier = Modifier.fillMaxWidth().aspectRatioIfKnown(width / height),
          contentScale = ContentScale.Fit,
        )
      }
      else -> {}
    }
  }

  /** aspectRatio for a finite, positive ratio; otherwise the modifier is left as it is. */
  private fun Modifier.aspectRatioIfKnown(ratio: Float): Modifier =
    if (ratio.isFinite() && ratio > 0f) aspectRatio(ratio) else this
}
