package app.singletons

/**
 * An outcome after which the user is signed in: a login that succeeded or a register that logged in
 * at once. The auth screens leave on it.
 */
sealed interface AuthSuccess : RegisterOutcome
