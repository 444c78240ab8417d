package app.singletons

/**
 * Stateless singleton, so every use shares this one RegisterOutcome instance.
 */
object SuccessAutoLogin : RegisterOutcome, AuthSuccess
