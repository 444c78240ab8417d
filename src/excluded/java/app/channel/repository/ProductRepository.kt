package app.channel.repository

import androidx.paging.PagingData
import com.lanlarix.channel.data.dto.ProductDto
import kotlinx.coroutines.flow.Flow
import yl.y0_2

interface ProductRepository {
    fun productListFlow(packageName: String): y0_2
    fun getProductDetailsFlow(overrideVersionCode: Long, packageName: String): y0_2
    fun getProductsByIds(token: String, productIds: ArrayList<String>): y0_2
    /**
     * The only member returning paged data; the implementation loads ten products per page.
     */
    fun getPagedProducts(): Flow<PagingData<ProductDto>>
}
