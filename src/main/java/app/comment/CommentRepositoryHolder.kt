package app.comment

import app.channel.repository.CommentsRepository

/**
 * Holds the comments repository for ContentsViewModel.
 */
class CommentRepositoryHolder(
    val commentRepository: CommentsRepository
)
