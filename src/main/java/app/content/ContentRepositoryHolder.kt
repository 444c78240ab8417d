package app.content

import app.channel.repository.ContentRepository

/**
 * Holds the content repository for ContentsViewModel.
 */
class ContentRepositoryHolder(
    val contentRepository: ContentRepository
)
