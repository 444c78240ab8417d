/*
 * Pages the comments of one content item by numeric offset, fifty per request. The offset the
 * server reports for the next page becomes the next key.
 */
package app.channel.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.CommentsApi
import com.lanlarix.channel.data.dto.CommentDto

class CommentsPagingSource(
    private val service: CommentsApi,
    private val contentId: Long
) : PagingSource<Int, CommentDto>() {
    // When set, pages are loaded through the replies endpoint for this id
    private val cursor: Long? = null

    /**
     * load never sets prevKey, so whenever an anchor page is found this yields 0 and a refresh
     * restarts from the first offset.
     */
    override fun getRefreshKey(state: PagingState<Int, CommentDto>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(50) ?: 0
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommentDto> {
        return try {
            val pageFrom = params.key ?: 0

            val response =
                if (cursor != null) service.getReplies(contentId, cursor, pageFrom, 50)
                else service.getComments(contentId, pageFrom, 50)

            LoadResult.Page(
                data = response.comments,
                prevKey = null,
                nextKey = if (response.comments.isNotEmpty()) {
                    // A missing next offset yields null and ends paging. The Long offset is
                    // narrowed to Int.
                    response.pagination.next?.offset?.toInt()
                } else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
