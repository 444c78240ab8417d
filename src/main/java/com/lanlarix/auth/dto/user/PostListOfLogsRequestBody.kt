package com.lanlarix.auth.dto.user

/**
 * Sent as a bare JSON array of events.
 */
typealias PostListOfLogsRequestBody = List<ContentPlaybackEvent>
