/*
 * Callable object that, when invoked, reports its captured selection set to onSelected, then
 * passes its content to onContentClick.
 */
package app.collection.ui

import com.lanlarix.channel.data.dto.ContentDto

class SelectContentAction(
  private val onSelected: (Set<ContentDto>) -> Unit,
  private val selectedContents: Set<ContentDto>,
  private val onContentClick: (ContentDto) -> Unit,
  private val content: ContentDto
) : () -> Unit {
  override operator fun invoke() {
    onSelected(selectedContents)
    onContentClick(content)
  }
}
