/*
 * Forwards every PagingData value unchanged to the wrapped collector, with no filtering or
 * buffering.
 */
package app.content.reader

import androidx.paging.PagingData
import com.lanlarix.channel.data.dto.CommentDto
import kotlinx.coroutines.flow.FlowCollector

class CommentResultCollector(private val collector: FlowCollector<PagingData<CommentDto>>) :
    FlowCollector<PagingData<CommentDto>> {
    override suspend fun emit(value: PagingData<CommentDto>) {
        collector.emit(value)
    }
}
