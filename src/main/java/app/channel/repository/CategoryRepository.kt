/*
 * Declares paged streams of categories and of products, each exposed as a Flow of PagingData for
 * collectors.
 */
package app.channel.repository

import androidx.paging.PagingData
import com.lanlarix.channel.data.dto.CategoryDto
import com.lanlarix.channel.data.dto.ContentTypeDto
import kotlinx.coroutines.flow.Flow

interface CategoryRepository {
    fun getCategories(contentType: ContentTypeDto): Flow<PagingData<CategoryDto>>
    fun getProductPager(overrideVersionCode: Long, packageName: String): Flow<PagingData<*>>
}
