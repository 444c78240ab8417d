/*
 * Defines a closed set of comment and sheet actions, so a when over CommentAction can be
 * exhaustive.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

sealed interface CommentAction {
  object DismissComment : CommentAction

  object RetryComment : CommentAction

  object CancelComment : CommentAction

  object PlaylistQueue : CommentAction

  /**
   * onSubmit receives the text's mutable state, which lets the handler read or write the entered
   * text.
   */
  data class NewParentComment(val materialThemePrimaryColor: Color, val onSubmit: (MutableState<String>) -> Unit) :
    CommentAction

  data class NewChildComment(val materialThemePrimaryColor: Color, val onSubmit: (MutableState<String>) -> Unit) :
    CommentAction

  data class MoreContent(val url: String) : CommentAction
}
