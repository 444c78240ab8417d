package app.collection

import app.channel.repository.CollectionRepository

/**
 * Holds the collection repository for the collections and contents view models.
 */
class CollectionRepositoryHolder(
    val collectionRepository: CollectionRepository
)
