package bookmark

import app.channel.repository.HomeRepositoryImpl

/**
 * Holds the home repository; AppViewModel reads the home sections through it.
 */
class BookmarkUseCase(
    val homeRepository: HomeRepositoryImpl
)
