package app.security

/**
 * Provides a passphrase used for cryptography
 */
interface PassphraseProvider {

    /**
     * Returns the passphrase
     *
     * @return The passphrase
     */
    fun getPassphrase(): String

}
