package app.auth

import kotlinx.coroutines.flow.Flow

/**
 * The session as it changes: LoggedIn with the stored user, or LoggedOut.
 */
typealias UserStateFlow = Flow<AuthState>
