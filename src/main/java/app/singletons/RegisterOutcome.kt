package app.singletons

/**
 * What a register ends in: its own outcomes, or a LoginResult for the errors a login shares.
 */
sealed interface RegisterOutcome
