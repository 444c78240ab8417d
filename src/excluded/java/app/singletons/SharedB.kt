package app.singletons

/**
 * Stateless singleton, so every use shares this one SharedOption instance.
 */
object SharedB : SharedOption
