package app.collection

import app.channel.repository.CollectionRepository

/**
 * Holds the collection repository for ContentsViewModel.
 */
class CollectionRepositoryHolder(
    val collectionRepository: CollectionRepository
)
