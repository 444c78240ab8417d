package app.singletons

/**
 * Stateless singleton, so every use shares this one LoginResult instance.
 */
object LoginSucceeded : LoginResult, AuthSuccess
