/*
 * Adapts a no-argument callback to accept a posted comment, which it ignores.
 */
package app.contents.ui

import com.lanlarix.channel.data.dto.CommentPost

class CommentPostedCallback(
  private val onDone: () -> Unit,
) : (CommentPost.Comment) -> Unit {
  override fun invoke(p1: CommentPost.Comment) {
    onDone()
  }
}
