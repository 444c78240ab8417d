/*
 * Declares product access: list and detail flows wrapped in Resource, a receipt check that takes a
 * token and product IDs, and a paged product stream.
 */
package app.channel.repository

import androidx.paging.PagingData
import com.lanlarix.channel.data.dto.ProductDetailsDto
import com.lanlarix.channel.data.dto.ProductDto
import com.lanlarix.channel.data.dto.ValidateReceipt
import kotlinx.coroutines.flow.Flow
import resource.Resource

interface ProductRepository {
    fun productListFlow(packageName: String): Flow<Resource<List<ProductDto>>>
    fun getProductDetailsFlow(overrideVersionCode: Long, packageName: String): Flow<Resource<ProductDetailsDto>>
    fun getProductsByIds(token: String, productIds: ArrayList<String>): Flow<Resource<ValidateReceipt.Response>>
    fun getPagedProducts(): Flow<PagingData<ProductDto>>
}
