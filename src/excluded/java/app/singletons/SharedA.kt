package app.singletons

/**
 * Stateless singleton, so every use shares this one SharedChoice instance.
 */
object SharedA : SharedChoice
