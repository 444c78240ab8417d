/*
 * Builds Paging pagers over the shared ChannelApi service with ten items per page. Each factory
 * lambda creates a fresh paging source, because Pager asks for a new one after the previous source
 * is invalidated.
 */
package app.channel.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.ChannelApi
import com.lanlarix.channel.data.dto.CategoryDto
import com.lanlarix.channel.data.dto.ContentTypeDto
import kotlinx.coroutines.flow.Flow

class CategoryRepositoryImpl(
    val service: ChannelApi,
) : CategoryRepository {
    override fun getCategories(contentType: ContentTypeDto): Flow<PagingData<CategoryDto>> {
        return Pager(
            config = PagingConfig(pageSize = 10), // load 10 categories per page
            pagingSourceFactory = {
                CategoriesPagingSource(service = service, contentType = contentType)
            },
        ).flow
    }

    /**
     * The package name is passed as the source's contentType and the version code as its
     * contentId.
     */
    override fun getProductPager(overrideVersionCode: Long, packageName: String): Flow<PagingData<*>> {
        return Pager(
            config = PagingConfig(pageSize = 10), // load 10 items per page
            pagingSourceFactory = {
                CollectionsPagingSource(service = service, contentType = packageName, contentId = overrideVersionCode)
            },
        ).flow
    }
}
