package app.defaults

/** A lambda that always returns the boolean false value. Used as the default value when a boolean key is missing. */
val DefaultFalseSupplier: () -> Boolean = { false }
