/*
 * Maps a content type to a rounded Material icon and draws it. The icons have no content
 * description, so screen readers treat them as decorative.
 */
package app.home.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Article
import androidx.compose.material.icons.rounded.Headphones
import androidx.compose.material.icons.rounded.MoreHoriz
import androidx.compose.material.icons.rounded.OndemandVideo
import androidx.compose.runtime.Composable
import com.lanlarix.localsource.entity.channel.ContentNavigation
import com.lanlarix.localsource.entity.channel.ContentType

public class ContentTypeIcon(
  private val contentNavigation: ContentNavigation,
) {
  @Composable
  public operator fun invoke(): Unit {
    // Any content type other than these four draws nothing, which leaves the bar's surface empty.
    when(contentNavigation.contentType) {
      ContentType.ARTICLE -> Icon(imageVector = Icons.Rounded.Article, contentDescription = null)
      ContentType.AUDIO -> Icon(imageVector = Icons.Rounded.Headphones, contentDescription = null)
      ContentType.VIDEO -> Icon(imageVector = Icons.Rounded.OndemandVideo, contentDescription = null)
      ContentType.MORE -> Icon(imageVector = Icons.Rounded.MoreHoriz, contentDescription = null)
      else -> {}
    }
  }
}
