package datasource

import app.channel.repository.ProductRepository

/**
 * Holds the product repository for ProductViewModel.
 */
class ChannelDataSource(
    val repository: ProductRepository
)
