package bookmarkedit

import app.channel.repository.HomeRepositoryImpl

/**
 * Holds the home repository; AppViewModel reads the recently played items through it.
 */
class BookmarkEditUseCase(
    val homeRepository: HomeRepositoryImpl
)
