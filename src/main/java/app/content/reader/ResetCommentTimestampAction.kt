/*
 * A callback that stamps timestamp with the current time and sets comments to null, dropping the
 * loaded list.
 */
package app.content.reader

import androidx.compose.runtime.MutableState
import com.lanlarix.channel.data.dto.CommentDto
import java.util.Date

class ResetCommentTimestampAction(
    val timestamp: MutableState<Date>,
    val comments: MutableState<List<CommentDto>?>,
) : () -> Unit {
    override fun invoke() {
        timestamp.value = Date()
        comments.value = null
    }
}
