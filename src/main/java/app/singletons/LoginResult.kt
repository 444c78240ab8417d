package app.singletons

/**
 * What a login ends in. Each is also a RegisterOutcome, because a failed register is mapped the
 * way a failed login is.
 */
sealed interface LoginResult : RegisterOutcome
