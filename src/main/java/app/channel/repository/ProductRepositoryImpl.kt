/*
 * Implements ProductRepository over one ChannelApi service. Each call creates a new resource
 * object that receives this repository and reaches the service through it, and the call returns
 * that object's asStateFlow. Paged products come from a Pager with ten-item pages.
 */
package app.channel.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.ChannelApi
import com.lanlarix.channel.data.dto.ProductDetailsDto
import com.lanlarix.channel.data.dto.ProductDto
import com.lanlarix.channel.data.dto.ValidateReceipt
import kotlinx.coroutines.flow.Flow
import resource.Resource

class ProductRepositoryImpl(
    val service: ChannelApi,
) : ProductRepository {
    override fun productListFlow(packageName: String): Flow<Resource<List<ProductDto>>> {
        return ProductListNetworkResource(this@ProductRepositoryImpl, packageName).asStateFlow()
    }

    override fun getProductDetailsFlow(overrideVersionCode: Long, packageName: String): Flow<Resource<ProductDetailsDto>> {
        return ProductDetailsNetworkResource(this@ProductRepositoryImpl, packageName, overrideVersionCode).asStateFlow()
    }

    override fun getProductsByIds(token: String, productIds: ArrayList<String>): Flow<Resource<ValidateReceipt.Response>> {
        // ValidateReceiptFlow receives the repository itself, as the network resources above do.
        return ValidateReceiptFlow(this, token, productIds).asStateFlow()
    }

    override fun getPagedProducts(): Flow<PagingData<ProductDto>> {
        // Builds a fresh ProductListPagingSource on each factory call, which Pager needs after
        // invalidation.
        return Pager(
            config = PagingConfig(pageSize = 10), // load 10 products per page
            pagingSourceFactory = { ProductListPagingSource(service = service) },
        ).flow
    }
}
