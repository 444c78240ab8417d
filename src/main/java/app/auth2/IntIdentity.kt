package app.auth2

/**
 * Offset functions for the horizontal slides between the auth screens.
 */
object IntIdentity : (Int) -> Int {
    /**
     * Positive offset: a screen entering the sign-up slide starts off to one side, here the full
     * value given.
     */
    override fun invoke(value: Int): Int = value
}
